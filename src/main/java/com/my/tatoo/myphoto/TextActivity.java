/*
 * Lets the user write a line of text, style it and save it as a PNG image whose path is returned
 * to the calling activity. The text is edited in a dialog, which opens on launch and again on a
 * tap of the text. Bottom panels then change the font, fill (one color, a two-color gradient or a
 * tiled texture), shadow, size, opacity and bold/italic style. The shared fields primaryColor,
 * secondaryColor, shadowColor, textSize, shadowRadius and shadowOffset feed the shader and
 * setShadowLayer calls. Each panel button fades the other panels out before fading its own in.
 * Saving draws the text container into a fixed file in app storage and finishes with RESULT_OK.
 */
package com.my.tatoo.myphoto;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.my.tatoo.myphoto.util.ColorAdapter;
import com.my.tatoo.myphoto.util.FontAdapter;
import com.my.tatoo.myphoto.util.ShadowColorAdapter;
import com.my.tatoo.myphoto.util.TextureAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as the click listener for the toolbar save icon, the panel buttons, the color mode buttons
 * and the style labels, all dispatched by view id in onClick.
 */
public class TextActivity extends AppCompatActivity implements View.OnClickListener {

    private Activity activity;
    TextView textView;
    FrameLayout textContainer;
    LinearLayout textColorButtonLayout, addTextLayout, fontLayout, textColorLayout, shadowColorLayout, boldNormalLayout;
    LinearLayout colorPanel, fontPanel, normalBoldPanel, textColorPanel, textStylePanel;
    ImageView multiColorButton, singleColorButton;
    SeekBar textSizeSeekBar, opacitySeekBar, shadowOffsetSeekBar, shadowRadiusSeekBar;
    CheckBox colorCheckBox;
    FontAdapter fontAdapter;
    ColorAdapter colorAdapter;
    private RecyclerView recyclerView;
    ShadowColorAdapter shadowColorAdapter;
    /**
     * Color strings from the colorArray resource, parsed with Color.parseColor wherever they are
     * applied. A string that fails to parse is caught and printed in the color and shadow pickers.
     */
    private String primaryColor, secondaryColor, shadowColor;
    /**
     * True when the next color tap sets primaryColor, false when it sets secondaryColor.
     */
    private boolean useFirstColor = true;
    /**
     * Chooses between a one-color fill (both gradient ends equal) and a two-color gradient. The
     * btn_singleColor and btn_multiColor buttons set it.
     */
    private boolean useSingleColor = true;
    ArrayList<String> fontList = new ArrayList<>();
    ArrayList<String> colorList = new ArrayList<>();
    private AlertDialog textDialog;
    /**
     * Starts at 30 and follows the size seek bar. The gradient's vertical band also uses this
     * value, but only when setGradientColors next runs.
     */
    private int textSize = 30;
    private Typeface typeface;
    /**
     * Shadow values derived from seek bar progress. The same offset is used for both x and y.
     */
    private int shadowOffset = 0, shadowRadius = 0;
    /**
     * Set in onClick just before saveTextBitmap, which writes to it.
     */
    File outputFile;
    TextView normalTextView, boldTextView, italicTextView, boldItalicTextView;
    ImageView saveImageView;
    /**
     * Asset paths under "textures/", filled on a background thread. The texture adapter later
     * shares this same list.
     */
    private ArrayList<String> textureAssetPaths = new ArrayList<>();
    /**
     * Set as soon as the load starts, so later taps on the texture button never start a second
     * load, even while the first is still running.
     */
    private boolean texturesLoaded = false;
    private RecyclerView textureRecycler;

    /**
     * A listener with no action, attached to the color check box.
     */
    View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textsticker);
        // A transparent background and MATCH_PARENT in both directions make the activity fill
        // the screen over whatever is behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        this.activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        TextView titleText = (TextView) toolbar.findViewById(R.id.txtTitle);
        titleText.setText("ADD TEXT");

        saveImageView = (ImageView) toolbar.findViewById(R.id.imgSave);
        saveImageView.setVisibility(View.VISIBLE);
        saveImageView.setOnClickListener(this);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.textContainer = (FrameLayout) findViewById(R.id.textviewLayout);
        this.textView = (TextView) findViewById(R.id.textView);
        this.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from opening the editor is printed, so a failure here doesn't
                // crash the tap.
                try {
                    hideAllViews(null);
                    openTextEditor();
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
            }
        });


        this.addTextLayout = (LinearLayout) findViewById(R.id.llAddText);
        this.fontLayout = (LinearLayout) findViewById(R.id.llFont);
        this.textColorButtonLayout = (LinearLayout) findViewById(R.id.btn_textColor);
        this.shadowColorLayout = (LinearLayout) findViewById(R.id.llShadowColor);
        this.textColorLayout = (LinearLayout) findViewById(R.id.llTextColor);

        this.fontPanel = (LinearLayout) findViewById(R.id.llFontLayout);
        this.colorPanel = (LinearLayout) findViewById(R.id.llColorMultiLayout);
        this.textStylePanel = (LinearLayout) findViewById(R.id.textStyleLayout);
        this.normalBoldPanel = (LinearLayout) findViewById(R.id.llNormalBoldLayout);
        this.textColorPanel = (LinearLayout) findViewById(R.id.llTextColorLayout);
        this.boldNormalLayout = (LinearLayout) findViewById(R.id.llTextBoldNormal);

        this.singleColorButton = (ImageView) findViewById(R.id.btn_singleColor);
        this.multiColorButton = (ImageView) findViewById(R.id.btn_multiColor);


        //set on click listeners for icons
        this.addTextLayout.setOnClickListener(this);
        this.fontLayout.setOnClickListener(this);
        this.textColorButtonLayout.setOnClickListener(this);
        this.shadowColorLayout.setOnClickListener(this);
        this.textColorLayout.setOnClickListener(this);
        this.boldNormalLayout.setOnClickListener(this);

        this.singleColorButton.setOnClickListener(this);
        this.multiColorButton.setOnClickListener(this);

        //font
        fontList.clear();
        // Each FontFamily entry is an asset path, passed as is to Typeface.createFromAsset when it
        // is picked.
        String[] fontArray = getResources().getStringArray(R.array.FontFamily);
        Collections.addAll(fontList, fontArray);

        //color
        colorList.clear();
        String[] colorArray = getResources().getStringArray(R.array.colorArray);
        Collections.addAll(colorList, colorArray);

        //setting recyclerview and adapter to font
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewFont);
        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(this);
        fontLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(fontLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        fontAdapter = new FontAdapter(activity, fontList);
        recyclerView.setAdapter(fontAdapter);

        fontAdapter.setOnItemClickListener(new FontAdapter.FontClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Picking a font sets the base typeface. The text's fill and shadow are untouched.
                typeface = Typeface.createFromAsset(activity.getAssets(), fontList.get(pos));
                textView.setTypeface(typeface);
            }

        });

//setting recyclerview and adapter to color
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewColorGallery);
        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(colorLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        colorAdapter = new ColorAdapter(activity, colorList);
        recyclerView.setAdapter(colorAdapter);

        colorAdapter.setOnItemClickListener(new ColorAdapter.ColorClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // useFirstColor decides which end of the gradient a tap changes. In two color mode
                // the taps take the two ends in turn, starting with the first.
                if (useFirstColor) {
                    primaryColor = colorList.get(pos);
                } else {
                    secondaryColor = colorList.get(pos);
                }
                // In single mode the expression stays true, so every tap sets primaryColor. In
                // two-color mode it flips after each tap.
                useFirstColor = useSingleColor || !useFirstColor;
                if (useSingleColor) {
                    // Passing the same color for both ends gives a flat fill drawn through the
                    // gradient shader.
                    setGradientColors(primaryColor, primaryColor);
                } else {
                    setGradientColors(primaryColor, secondaryColor);
                }
            }
        });

        // Default gradient colors. colorArray needs at least 13 entries, or onCreate throws here.
        primaryColor = colorList.get(11);
        secondaryColor = colorList.get(12);


          //set shadow Color

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewShadowcolorGallery);
        LinearLayoutManager shadowColorLayoutManager = new LinearLayoutManager(this);
        shadowColorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(shadowColorLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        shadowColorAdapter = new ShadowColorAdapter(activity, colorList);
        recyclerView.setAdapter(shadowColorAdapter);

        shadowColorAdapter.setOnItemClickListener(new ShadowColorAdapter.ShadowColorClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                try {
                    // Picking a shadow color also sets the shader to null. That removes any
                    // gradient or texture and fills the text with plain primaryColor.
                    shadowColor = colorList.get(pos);
                    textView.getPaint().setShader(null);
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.setTextColor(Color.parseColor(primaryColor));
                    textView.invalidate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Default shadow color, needed because the shadow seek bars parse shadowColor on every
        // move. colorArray needs at least 21 entries.
        shadowColor = colorList.get(20);

        // No adapter is set here. The texture picker gets its adapter only after the assets load,
        // on the first tap of the texture button.
        this.textureRecycler = (RecyclerView) findViewById(R.id.recyclerViewTexturnPattern);
        LinearLayoutManager textureLayoutManager = new LinearLayoutManager(this);
        textureLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.textureRecycler.setLayoutManager(textureLayoutManager);
        this.textureRecycler.setItemAnimator(new DefaultItemAnimator());

        this.textSizeSeekBar = (SeekBar) findViewById(R.id.seekBarTextSize);
        // All four seek bars share one listener, which tells them apart by view id.
        this.textSizeSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.textOpacitySeekBar);
        this.opacitySeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.shadowOffsetSeekBar = (SeekBar) findViewById(R.id.shadwoXYSeekBar);
        this.shadowOffsetSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.shadowRadiusSeekBar = (SeekBar) findViewById(R.id.shadowRadiosSeekBar);
        this.shadowRadiusSeekBar.setOnSeekBarChangeListener(this.seekBarListener);
        this.colorCheckBox = (CheckBox) findViewById(R.id.colorCheckBox);
        this.colorCheckBox.setOnClickListener(this.emptyClickListener);
        // Opens the text dialog during onCreate, prefilled with the text view's layout text.
        openTextEditor();


        // The four style labels reuse the activity as their listener. onClick applies the chosen
        // style to the text view's current typeface.
        normalTextView = (TextView) findViewById(R.id.tvNormal);
        normalTextView.setOnClickListener(this);
        boldTextView = (TextView) findViewById(R.id.tvBold);
        boldTextView.setOnClickListener(this);
        italicTextView = (TextView) findViewById(R.id.tvItalic);
        italicTextView.setOnClickListener(this);
        boldItalicTextView = (TextView) findViewById(R.id.tvBItalic);
        boldItalicTextView.setOnClickListener(this);


    }


    /**
     * Only onProgressChanged acts, and it reacts to both user and programmatic changes. Each case
     * rewrites the single property it owns.
     */
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            switch (seekBar.getId()) {
                case R.id.seekBarTextSize:
                    textSize = progress;
                    // TextView.setTextSize(float) uses sp units, so progress 30 gives 30sp.
                    // Progress 0 gives zero-size text.
                    textView.setTextSize(textSize);
                    break;
                case R.id.shadowRadiosSeekBar:
                    // Integer division: progress 37 gives radius 7, and any progress below 5 gives
                    // 0. Paint removes the shadow layer when the radius is 0.
                    shadowRadius = progress / 5;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
                case R.id.shadwoXYSeekBar:
                    // Maps progress to a signed offset: 0 gives -10, 50 gives 0 and 75 gives 5.
                    // Negative values move the shadow up and left, because dx and dy are equal.
                    shadowOffset = progress / 5 - 10;
                    textView.setShadowLayer(shadowRadius, shadowOffset, shadowOffset, Color.parseColor(shadowColor));
                    textView.invalidate();
                    break;
                case R.id.textOpacitySeekBar:
                    try {
                        // The float cast keeps the division from being integer, which would give 0
                        // for every progress below 100. Progress 40 gives alpha 0.4.
                        textView.setAlpha(((float) progress / 100));
                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Returns a Holo light dialog theme with no action bar on API 11 and later, and a plain light
     * theme with no title bar below that. The text dialog is built with this theme.
     */
    public static ContextThemeWrapper createThemeWrapper(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ?
                new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar) : new ContextThemeWrapper(activity, android.R.style.Theme_Light_NoTitleBar);
    }
    /**
     * A REPEAT shader tiles the bitmap across the glyphs in both directions. It replaces any
     * gradient on the paint. A null bitmap leaves the paint as it was.
     */
    private void setTextureShader(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                BitmapShader bs = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                textView.getPaint().setShader(bs);
                textView.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Lists the "textures" asset folder off the main thread, then builds the picker on the main
     * thread in onPostExecute. If listing fails, the error is printed and the list keeps its
     * previous contents. On the first load that means an empty picker.
     */
    private void loadTextureAssets() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String[] assets = getAssets().list("textures");
                    textureAssetPaths.clear();
                    for (String assetPath : assets) {
                        // The folder prefix makes each entry a full asset path, which the picker
                        // can turn straight into an asset URI.
                        textureAssetPaths.add("textures/" + assetPath);
                    }
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                setupTexturePicker();
            }
        }.execute();
    }
    private void setupTexturePicker() {
        // The adapter gets the same list the background task filled, so positions map straight to
        // textureAssetPaths.
        TextureAdapter adapter = new TextureAdapter(activity, this.textureAssetPaths);
        this.textureRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new TextureAdapter.TextureClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                String assetPath = TextActivity.this.textureAssetPaths.get(pos);
                Uri assetUri = Uri.parse("file:///android_asset/" + assetPath);

                // load the texture as a bitmap and apply it as a repeating shader
                Glide.with(getApplicationContext())
                        .load(assetUri)
                        .asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        setTextureShader(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Enables the drawing cache on the text container, lays it out at its measured size and writes
     * the cached bitmap to outputFile. outputFile must be set first; onClick assigns it just
     * before the call.
     */
    private String saveTextBitmap() {
        textContainer.setDrawingCacheEnabled(true);
        textContainer.layout(0, 0, textContainer.getMeasuredWidth(), textContainer.getMeasuredHeight());
        Bitmap saveTextBitmap = textContainer.getDrawingCache(true);
        try {
            // Quality 100 has no effect for PNG, which is lossless. A file that can't be written
            // only gets logged, and the path is still returned.
            FileOutputStream out = new FileOutputStream(outputFile);
            // compress writes the whole bitmap to the stream before close.
            saveTextBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            System.out.println("" + e.toString());
        }
        System.out.println("Robintext_path:" + outputFile.getAbsolutePath());
        // The same fixed file is overwritten on each save, and its absolute path is returned.
        return outputFile.getAbsolutePath();
    }


    /**
     * Builds the dialog each time it is called, with an EditText prefilled with str. OK copies the
     * typed text to the text view, and Cancel only dismisses the dialog. Any error while building
     * or showing the dialog is printed, and nothing is shown.
     */
    public void showTextEditDialog(String str) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(createThemeWrapper(activity));
            builder.setTitle(R.string.enter_text);
            builder.setCancelable(true);
            final EditText editText = new EditText(activity);
            editText.setHint(R.string.enter_your_text);
            editText.setText("" + str);
            // TYPE_CLASS_TEXT with no multi-line flag keeps the input to a single line.
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            builder.setView(editText);
            builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        String dText = editText.getText().toString();
                        // Only the text changes. Font, colors, shader and shadow stay on the text
                        // view.
                        textView.setText("" + dText);

                    } catch (Exception e) {
                        System.out.println("" + e.toString());
                    }
                }
            });
            builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (dialog != null) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                            System.out.println("" + e.toString());
                        }
                    }
                }
            });
            // Kept in a field so the button colors can be set after show.
            this.textDialog = builder.create();
            this.textDialog.show();
            // The buttons exist only after show().
            this.textDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));
            this.textDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.txt_light_gray));

        } catch (Exception e) {
            System.out.println("" + e.toString());
        }
    }

    /**
     * @param startColor - color at the start of the gradient
     * @param endColor   - color at the end of the gradient
     * @method - it takes 2 color as parameter and applies gradient color to the text
     */


    public void setGradientColors(String startColor, String endColor) {
        try {
            // Builds a vertical gradient from y = textSize to y = 2 * textSize, clamped above and
            // below. With textSize 30, pixels above y 30 get startColor and pixels below y 60 get
            // endColor.
            textView.getPaint().setShader(new LinearGradient(0.0f, textSize, 0.0f, textSize * 2,
                    new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
            textView.getPaint().setStrokeWidth(5.0f);
            textView.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * v is the panel to keep. null hides all five panels. Panels that aren't VISIBLE are skipped,
     * so they aren't animated again.
     */
    public void hideAllViews(View v) {
        if (v != null) {
            if (v != colorPanel && this.colorPanel.getVisibility() == View.VISIBLE) {
                hideView(colorPanel);
            }
            if (v != fontPanel && this.fontPanel.getVisibility() == View.VISIBLE) {
                hideView(fontPanel);
            }
            if (v != textStylePanel && this.textStylePanel.getVisibility() == View.VISIBLE) {
                hideView(textStylePanel);
            }
            if (v != normalBoldPanel && this.normalBoldPanel.getVisibility() == View.VISIBLE) {
                hideView(normalBoldPanel);
            }
            if (v != textColorPanel && this.textColorPanel.getVisibility() == View.VISIBLE) {
                hideView(textColorPanel);
            }
        } else {
            if (this.colorPanel.getVisibility() == View.VISIBLE) {
                hideView(colorPanel);
            }
            if (this.fontPanel.getVisibility() == View.VISIBLE) {
                hideView(fontPanel);
            }
            if (this.textStylePanel.getVisibility() == View.VISIBLE) {
                hideView(textStylePanel);
            }
            if (this.normalBoldPanel.getVisibility() == View.VISIBLE) {
                hideView(normalBoldPanel);
            }
            if (this.textColorPanel.getVisibility() == View.VISIBLE) {
                hideView(textColorPanel);
            }
        }
    }

    /**
     * Fades to alpha 0 over 100 ms and then sets GONE. Below API 16 it hides at once.
     */
    public void hideView(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // setListener replaces the view's previous animator listener. hideAllViews skips the
            // target panel, so a pending hide can't set it GONE after showView starts.
            view.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.GONE);
                }
            });
            return;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * @method openTextEditor - hides all panels and opens the text dialog with the current text
     */


    public void openTextEditor() {
        hideAllViews(null);
        showTextEditDialog(textView.getText().toString());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String path = null;
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepts request code 555 with RESULT_OK when the extras hold "edttext_path".
        // That value is shown as the text itself, and an empty string is ignored.
        if (requestCode == 555 && resultCode == RESULT_OK && data!= null
                && data.getExtras() != null && data.getExtras().containsKey("edttext_path")) {
            path = data.getStringExtra("edttext_path");
            if (path != null && path.length() != 0) {
                try {
                    textView.setText(path);
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back or the toolbar arrow returns RESULT_CANCELED, so the caller can tell
        // a cancel from a save.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSave:
                // A fixed name under getFilesDir(), so each save replaces the previous image.
                outputFile = new File(getFilesDir(), "Text_1.png");
                Intent intent = new Intent();
                // On success the caller gets the PNG's absolute path under "text_path" with
                // RESULT_OK.
                intent.putExtra("text_path", saveTextBitmap());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.llAddText:
                openTextEditor();
                break;

            case R.id.llFont:
                hideAllViews(this.fontPanel);
                showView(this.fontPanel);
                break;
            case R.id.btn_textColor:
                hideAllViews(this.colorPanel);
                showView(this.colorPanel);
                break;
            case R.id.btn_singleColor:
            case R.id.btn_multiColor:
                // Switching mode resets to the first color, so the next tap sets primaryColor. The
                // text isn't repainted until a color is picked.
                useSingleColor = v.getId() == R.id.btn_singleColor;
                useFirstColor = true;
                break;

            case R.id.llShadowColor:
                hideAllViews(this.textStylePanel);
                showView(this.textStylePanel);
                break;
            case R.id.llTextBoldNormal:
                hideAllViews(this.normalBoldPanel);
                showView(this.normalBoldPanel);
                break;
            case R.id.llTextColor:
                try {
                    // Starts the asset load only on the first tap. The panel is shown at once, and
                    // the picker fills in when the background task ends.
                    if (!this.texturesLoaded) {
                        loadTextureAssets();
                        this.texturesLoaded = true;
                    }
                } catch (Exception e) {
                    System.out.println("" + e.toString());
                }
                hideAllViews(this.textColorPanel);
                showView(this.textColorPanel);
                break;
            case R.id.tvNormal:
                // Typeface.create with NORMAL gives the plain variant of the current family.
                // setTypeface(tf, NORMAL) would keep a typeface that is already bold.
                this.textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
                textView.invalidate();
                break;
            case R.id.tvBold:
                // With a style above 0, TextView fakes bold or skews the glyphs when the typeface
                // lacks that style. Picking a new font resets this.
                textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                textView.invalidate();
                break;
             case R.id.tvItalic:
                textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
                textView.invalidate();
                 break;
             case R.id.tvBItalic:
                 textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
                 textView.invalidate();
                 break;

        }
    }

    /**
     * Runs an alpha animation to 1 over 100 ms and sets VISIBLE only when it ends. A GONE panel
     * therefore appears once the animation finishes. Below API 16 it shows at once.
     */
    public void showView(final View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.animate().alpha(1.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.VISIBLE);
                }
            });
            return;
        }
        view.setVisibility(View.VISIBLE);
    }


}

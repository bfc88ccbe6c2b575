/*
 * Runs the photo editing screen: it takes a bitmap or image URI from the launching intent, shows
 * it in a GPU-rendered preview, and lets the user apply filters, brightness, rotation, an overlay
 * image, a frame and movable emoji, text and tattoo stickers. Each tool button shows its own
 * option strip (filter, insta filter, overlay, frame or brightness bar) and hides the others.
 * Stickers are StickerView children of frameContainer, with one active emoji and one active tattoo
 * tracked separately. Nearly every tap first calls clearEmojiEdit and clearTattooEdit so that no
 * sticker stays in edit mode. Saving snapshots frameContainer, draws that snapshot over the
 * preview capture, writes a JPEG and opens ShareActivity with the saved path, and several buttons
 * also start interstitial ads.
 */
package com.my.tatoo.myphoto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.my.tatoo.myphoto.sticker.EmojiItem;
import com.my.tatoo.myphoto.sticker.StickerView;
import com.my.tatoo.myphoto.sticker.TattooItem;
import com.my.tatoo.myphoto.util.EmojiAdapter;
import com.my.tatoo.myphoto.util.SpacingItemDecoration;
import com.my.tatoo.myphoto.util.TattooAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.Rotation;

import org.a.s;

/**
 * Hosts every editing tool on one screen. It handles the text, emoji and tattoo buttons itself
 * through onClick, while the other buttons get inline listeners in onCreate.
 */
public class GalleryActivity extends AppCompatActivity
        implements View.OnClickListener{

    /**
     * Static, so it is shared by every instance of this activity. onCreate replaces it with an
     * empty Vector each time an instance is created.
     */
    static Vector history;
    List<FilterItem> filterItems = new ArrayList<>();
    List<InstaFilterItem> instaFilterItems = new ArrayList<>();
    List<OverlayItem> overlayItems = new ArrayList<>();
    List<FrameItem> frameItems = new ArrayList<>();

    /**
     * Holds this activity. It is used as the Context for the sticker dialogs, their grid layout
     * managers and adapters, and the intent that opens TextActivity.
     */
    public Activity host;
    GPUImageView previewView;
    OverlayAdapter overlayAdapter;
    FrameAdapter frameAdapter;

    LinearLayout zoomButton;
    LinearLayout emojiButton;
    LinearLayout textButton;
    LinearLayout tattooButton;
    LinearLayout filterButton;
    LinearLayout instaFilterButton;
    LinearLayout overlayButton;
    LinearLayout frameButton;
    LinearLayout rotateButton;
    LinearLayout brightnessButton;
    ImageView saveButton;
    ImageView overlayImage;
    ImageView frameImage;

    RecyclerView filterRecycler;
    RecyclerView instaFilterRecycler;
    RecyclerView overlayRecycler;
    RecyclerView frameRecycler;

    SeekBar brightnessSeekBar;
    GPUImageBrightnessFilter brightnessFilter;

    /**
     * The decoded input photo. Every filter-strip choice is computed from this bitmap, not from
     * whatever the preview currently shows.
     */
    Bitmap sourceBitmap;
    RelativeLayout frameContainer;
    int filterIndex = 0;
    int unusedIndex = 1;
    /**
     * Counts quarter turns from 0 to 3 in the rotate handler. 0 means Rotation.NORMAL, so a fourth
     * tap returns the preview to its starting orientation.
     */
    int rotationIndex = 0;
    Toolbar toolbar;

    ArrayList<EmojiItem> emojiGroup1 = new ArrayList<EmojiItem>();
    ArrayList<EmojiItem> emojiGroup2 = new ArrayList<EmojiItem>();
    ArrayList<EmojiItem> emojiGroup3 = new ArrayList<EmojiItem>();
    ArrayList<EmojiItem> emojiGroup4 = new ArrayList<EmojiItem>();
    ArrayList<EmojiItem> emojiGroup5 = new ArrayList<EmojiItem>();
    /**
     * Filled from the emoji5 asset folder by loadEmojiAssets. It is passed to the EmojiAdapter
     * constructor, but showEmojiDialog switches the adapter to emojiGroup1 before the dialog is
     * shown.
     */
    ArrayList<EmojiItem> emojiAll = new ArrayList<EmojiItem>();
    ArrayList<EmojiItem> unusedEmojis = new ArrayList<EmojiItem>();

    /**
     * Set to true whenever an emoji sticker is created or selected. Nothing in this class sets it
     * back to false.
     */
    boolean emojiAdded = false;
    /**
     * Holds the emoji stickers currently attached to frameContainer. A sticker is added when it is
     * created and removed by its own onRemove callback, so this list tracks the container's emoji
     * children.
     */
    private ArrayList<View> emojiViews = new ArrayList<>();
    /**
     * Selects which emojiGroup list an adapter position refers to, from 1 to 5. It must always
     * match the list last passed to emojiAdapter.setItems, or a tap resolves to the wrong asset or
     * goes out of range.
     */
    int emojiGroupIndex=1;
    Uri emojiUri;
    private Dialog emojiDialog;
    /**
     * The emoji sticker that was last put into edit mode. It is null until the first emoji sticker
     * is added, and clearEmojiEdit only turns its edit mode off without clearing the reference.
     */
    private StickerView activeEmoji;

    ArrayList<TattooItem> tattooGroup1 = new ArrayList<TattooItem>();
    ArrayList<TattooItem> tattooGroup6 = new ArrayList<TattooItem>();
    ArrayList<TattooItem> tattooAll = new ArrayList<TattooItem>();
    ArrayList<TattooItem> unusedTattoos = new ArrayList<TattooItem>();

    boolean tattooAdded = false;
    /**
     * Tattoo stickers attached to frameContainer, kept in step by addTattooSticker and each
     * sticker's onRemove callback.
     */
    private ArrayList<View> tattooViews = new ArrayList<>();
    /**
     * Picks the tattoo list for a tapped position. The tattoo dialog only ever sets it to 1.
     */
    int tattooGroupIndex=1;
    Uri tattooUri;
    private Dialog tattooDialog;
    /**
     * The tattoo sticker last put into edit mode. It is tracked apart from activeEmoji, so
     * selecting one kind of sticker does not deselect the other.
     */
    private StickerView activeTattoo;

    /**
     * Holds the Google interstitial. loadFullAd replaces it with a new instance on every call.
     */
    private com.google.android.gms.ads.InterstitialAd fullAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resets the shared static history whenever a new instance of the screen is created.
        history = new Vector();
        setContentView(R.layout.activity_gallery);


        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        // The toolbar back arrow just finishes the activity and does not call setResult.
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        previewView = (GPUImageView) findViewById(R.id.gallery_image);
        host = this;
        frameContainer = (RelativeLayout) findViewById(R.id.img_frame_container);

        // getting attached intent data ----------------------------------------
        Bundle data = getIntent().getExtras();
        // A parcelable bitmap under BitmapImage takes priority. Otherwise UriImage is read as a
        // string, parsed to a Uri and decoded through MediaStore.
        if (data.containsKey("BitmapImage")) {
            sourceBitmap = getIntent().getParcelableExtra("BitmapImage");
        } else if (data.containsKey("UriImage")) {
            Uri selectedImage = Uri.parse(data.getString("UriImage"));


            try {
                sourceBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), selectedImage);
            } catch (IOException e) {
                // If decoding throws IOException, the stack trace is printed and sourceBitmap
                // stays null, which the check below handles.
                e.printStackTrace();
            }
        }
        // Without a bitmap, the screen shows a toast and finishes. The return skips all of the
        // view wiring below, so none of the listeners are registered.
        if (sourceBitmap == null) {
            Toast.makeText(this, "Image not loaded.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        previewView.setImage(sourceBitmap);

        // Tapping the photo or the empty part of the sticker container takes both the active emoji
        // and the active tattoo out of edit mode.
        previewView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clearEmojiEdit();
                clearTattooEdit();
            }
        });

        frameContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clearEmojiEdit();
                clearTattooEdit();

            }
        });


        zoomButton = (LinearLayout) findViewById(R.id.zoom);
        emojiButton = (LinearLayout) findViewById(R.id.emoji);
        textButton = (LinearLayout) findViewById(R.id.text);
        tattooButton = (LinearLayout) findViewById(R.id.tatto);
        filterButton = (LinearLayout) findViewById(R.id.filter);
        instaFilterButton = (LinearLayout) findViewById(R.id.insta_filter);
        frameButton = (LinearLayout) findViewById(R.id.frame);
        overlayButton = (LinearLayout) findViewById(R.id.overlay);
        rotateButton = (LinearLayout) findViewById(R.id.rotate);
        brightnessButton = (LinearLayout) findViewById(R.id.brightness);
        overlayImage = (ImageView) findViewById(R.id.gallery_image_overlay);
        frameImage = (ImageView) findViewById(R.id.gallery_image_frame);

        // The zoom button only deselects the active stickers.
        zoomButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clearTattooEdit();
                clearEmojiEdit();
            }
        });


        // These three buttons share the activity's onClick, which tells them apart by view id.
        emojiButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        tattooButton.setOnClickListener(this);


        saveButton = (ImageView) findViewById(R.id.imgSave);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stickers are taken out of edit mode before saveImage, so the drawing-cache
                // snapshot is taken with no sticker in edit mode.
                clearEmojiEdit();
                clearTattooEdit();
                try {
                    // saveImage declares InterruptedException because previewView.capture() can
                    // throw it. In that case nothing is written, and the ad load below still runs.
                    saveImage();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                loadFullAd();

            }
        });

        rotateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap advances one quarter turn of the GPU rendering. For example,
                // rotationIndex 2 sets ROTATION_270 and stores 3, and the next tap sets NORMAL and
                // stores 0. Only the preview image is rotated; the stickers, overlay and frame are
                // not.
                if (rotationIndex == 0) {
                    previewView.setRotation(Rotation.ROTATION_90);
                    rotationIndex = 1;
                } else if (rotationIndex == 1) {
                    previewView.setRotation(Rotation.ROTATION_180);
                    rotationIndex = 2;
                } else if (rotationIndex == 2) {
                    previewView.setRotation(Rotation.ROTATION_270);
                    rotationIndex = 3;
                } else if (rotationIndex == 3) {
                    previewView.setRotation(Rotation.NORMAL);
                    rotationIndex = 0;
                }
                clearEmojiEdit();
                clearTattooEdit();
                // These recyclers and the seek bar are assigned further down in onCreate. That
                // works because click callbacks only run after onCreate has returned.
                filterRecycler.setVisibility(View.INVISIBLE);
                instaFilterRecycler.setVisibility(View.INVISIBLE);
                overlayRecycler.setVisibility(View.INVISIBLE);
                frameRecycler.setVisibility(View.INVISIBLE);
                brightnessSeekBar.setVisibility(View.INVISIBLE);

            }
        });

        brightnessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the brightness bar and hides the four option strips, so at most one tool
                // panel is visible at a time.
                brightnessSeekBar.setVisibility(View.VISIBLE);
                filterRecycler.setVisibility(View.INVISIBLE);
                instaFilterRecycler.setVisibility(View.INVISIBLE);
                overlayRecycler.setVisibility(View.INVISIBLE);
                frameRecycler.setVisibility(View.INVISIBLE);
                clearEmojiEdit();
                clearTattooEdit();
                showInterstitialAd();
            }
        });
        brightnessSeekBar = (SeekBar) findViewById(R.id.brightness_seekbar);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A new brightness filter is built on every progress change. setFilter replaces
                // whatever filter the preview held, including an insta filter chosen earlier, so
                // brightness and insta filters do not stack.
                brightnessFilter = new GPUImageBrightnessFilter();
                // The progress value is mapped to a brightness level. For example, progress 51
                // gives (1.0 - 0.0) * 51 / 255 = 0.2.
                brightnessFilter.setBrightness(mapProgressToRange(progress, 0.0f, 1.0f));
                previewView.setFilter(brightnessFilter);
                previewView.requestRender();
                clearEmojiEdit();
                clearTattooEdit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Both loaders list asset folders on background threads. The sticker lists stay empty or
        // partly filled until those tasks have run.
        loadEmojiAssets();
        loadTattooAssets();


        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the filter strip, hides the other panels and starts a Google interstitial
                // load.
                filterRecycler.setVisibility(View.VISIBLE);
                instaFilterRecycler.setVisibility(View.INVISIBLE);
                overlayRecycler.setVisibility(View.INVISIBLE);
                frameRecycler.setVisibility(View.INVISIBLE);
                brightnessSeekBar.setVisibility(View.INVISIBLE);
                clearEmojiEdit();
                clearTattooEdit();
                loadFullAd();
            }
        });
        filterRecycler = (RecyclerView) findViewById(R.id.recyclerview_filter);
        // The position of each entry in this list is the case number used by the click switch
        // below, so reordering entries changes which filter a thumbnail applies.
        filterItems = new ArrayList<>();
        filterItems.add(new FilterItem(R.drawable.filter_amaro));
        filterItems.add(new FilterItem(R.drawable.filter_brannan));
        filterItems.add(new FilterItem(R.drawable.filter_early_bird));
        filterItems.add(new FilterItem(R.drawable.filter_hefe));
        filterItems.add(new FilterItem(R.drawable.filter_hudson));
        filterItems.add(new FilterItem(R.drawable.filter_in1977));
        filterItems.add(new FilterItem(R.drawable.filter_inkwell));
        filterItems.add(new FilterItem(R.drawable.filter_lomofi));
        filterItems.add(new FilterItem(R.drawable.filter_lord_kelvin));
        filterItems.add(new FilterItem(R.drawable.filter_nashville));
        filterItems.add(new FilterItem(R.drawable.filter_normal));
        filterItems.add(new FilterItem(R.drawable.filter_rise));
        filterItems.add(new FilterItem(R.drawable.filter_sierra));
        filterItems.add(new FilterItem(R.drawable.filter_sutro));
        filterItems.add(new FilterItem(R.drawable.filter_toaster));
        filterItems.add(new FilterItem(R.drawable.filter_valencia));
        filterItems.add(new FilterItem(R.drawable.filter_walden));
        filterItems.add(new FilterItem(R.drawable.filter_xproii));
        filterItems.add(new FilterItem(R.drawable.filter_xproii));
        final ImageFilters imageFilters = new ImageFilters();

        filterRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));

        FilterAdapter filterAdapter = new FilterAdapter(getApplicationContext(), filterItems, getLayoutInflater());
        RecyclerView.LayoutManager filterManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterRecycler.setLayoutManager(filterManager);
        filterRecycler.setAdapter(filterAdapter);
        // Each case filters the untouched sourceBitmap and swaps the result into the preview.
        // Choosing one filter after another therefore replaces the earlier result instead of
        // compounding it. Position 0 leaves the preview as it is.
        filterRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, filterRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                clearEmojiEdit();
                clearTattooEdit();
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        previewView.setImage(imageFilters.applyFilter1(GalleryActivity.this, sourceBitmap));
                        break;
                    case 2:
                        previewView.setImage(imageFilters.applyFilter2(getApplicationContext(), sourceBitmap));
                        break;
                    case 3:
                        previewView.setImage(imageFilters.applyFilter3(getApplicationContext(), sourceBitmap));
                        break;
                    case 4:
                        previewView.setImage(imageFilters.applyFilter4(getApplicationContext(), sourceBitmap));
                        break;
                    case 5:
                        previewView.setImage(imageFilters.applyFilter5(getApplicationContext(), sourceBitmap));
                        break;
                    case 6:
                        previewView.setImage(imageFilters.applyFilter6(getApplicationContext(), sourceBitmap));
                        break;
                    case 7:
                        previewView.setImage(imageFilters.applyFilter7(getApplicationContext(), sourceBitmap));
                        break;
                    case 8:
                        previewView.setImage(imageFilters.applyFilter8(getApplicationContext(), sourceBitmap));
                        break;
                    case 9:
                        previewView.setImage(imageFilters.applyFilter9(getApplicationContext(), sourceBitmap));
                        break;
                    case 10:
                        previewView.setImage(imageFilters.applyFilter10(getApplicationContext(), sourceBitmap));
                        break;
                    case 11:
                        previewView.setImage(imageFilters.applyFilter11(getApplicationContext(), sourceBitmap));
                        break;
                    case 12:
                        previewView.setImage(imageFilters.applyFilter12(getApplicationContext(), sourceBitmap));
                        break;
                    case 13:
                        previewView.setImage(imageFilters.applyFilter13(getApplicationContext(), sourceBitmap));
                        break;
                    case 14:
                        previewView.setImage(imageFilters.applyFilter14(getApplicationContext(), sourceBitmap));
                        break;
                    case 15:
                        previewView.setImage(imageFilters.applyFilter15(getApplicationContext(), sourceBitmap));
                        break;
                    case 16:
                        previewView.setImage(imageFilters.applyFilter16(getApplicationContext(), sourceBitmap));
                        break;
                    case 17:
                        previewView.setImage(imageFilters.applyFilter13(getApplicationContext(), sourceBitmap));
                        break;
                    case 18:
                        previewView.setImage(imageFilters.applyFilter14(getApplicationContext(), sourceBitmap));
                        break;

                }

                if (filterIndex == 18) {
                    filterIndex = 0;
                }


            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));


        instaFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the insta filter strip, hides the other panels and requests a Facebook
                // interstitial.
                instaFilterRecycler.setVisibility(View.VISIBLE);
                filterRecycler.setVisibility(View.INVISIBLE);
                overlayRecycler.setVisibility(View.INVISIBLE);
                frameRecycler.setVisibility(View.INVISIBLE);
                brightnessSeekBar.setVisibility(View.INVISIBLE);
                clearEmojiEdit();
                clearTattooEdit();
                showInterstitialAd();
            }
        });
        instaFilterRecycler = (RecyclerView) findViewById(R.id.recyclerview_instafilter);
        instaFilterItems = new ArrayList<>();
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e1));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e2));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e3));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e4));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e5));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e6));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e7));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e8));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e9));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e11));
        instaFilterItems.add(new InstaFilterItem(R.drawable.editor_e12));


        instaFilterRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));

        InstaFilterAdapter instaFilterAdapter = new InstaFilterAdapter(getApplicationContext(), instaFilterItems, getLayoutInflater());
        RecyclerView.LayoutManager instaFilterManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        instaFilterRecycler.setLayoutManager(instaFilterManager);
        instaFilterRecycler.setAdapter(instaFilterAdapter);
        instaFilterRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, instaFilterRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


                // The factory result for the tapped position is applied as the preview's GPU
                // filter. A null result leaves the current filter in place.
                s instaFilter = FilterFactory.getFilter(getApplicationContext(), position);
                if (instaFilter != null) previewView.setFilter(instaFilter);
                clearEmojiEdit();
                clearTattooEdit();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));


        overlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the overlay strip and hides the other panels. No ad is started for this
                // button.
                overlayRecycler.setVisibility(View.VISIBLE);
                frameRecycler.setVisibility(View.INVISIBLE);
                filterRecycler.setVisibility(View.INVISIBLE);
                instaFilterRecycler.setVisibility(View.INVISIBLE);
                brightnessSeekBar.setVisibility(View.INVISIBLE);
                clearEmojiEdit();
                clearTattooEdit();
            }
        });

        // Overlay drawables in strip order. A tapped position indexes this same list.
        overlayItems = new ArrayList<>();
        overlayItems.add(new OverlayItem(R.drawable.over1));
        overlayItems.add(new OverlayItem(R.drawable.over2));
        overlayItems.add(new OverlayItem(R.drawable.over3));
        overlayItems.add(new OverlayItem(R.drawable.over4));
        overlayItems.add(new OverlayItem(R.drawable.over5));
        overlayItems.add(new OverlayItem(R.drawable.over6));
        overlayItems.add(new OverlayItem(R.drawable.over7));
        overlayItems.add(new OverlayItem(R.drawable.over8));
        overlayItems.add(new OverlayItem(R.drawable.over9));
        overlayItems.add(new OverlayItem(R.drawable.over10));
        overlayItems.add(new OverlayItem(R.drawable.over12));
        overlayItems.add(new OverlayItem(R.drawable.over13));
        overlayItems.add(new OverlayItem(R.drawable.over14));
        overlayItems.add(new OverlayItem(R.drawable.over15));
        overlayItems.add(new OverlayItem(R.drawable.over16));
        overlayItems.add(new OverlayItem(R.drawable.over17));
        overlayItems.add(new OverlayItem(R.drawable.over18));
        overlayItems.add(new OverlayItem(R.drawable.over19));
        overlayItems.add(new OverlayItem(R.drawable.over20));

        overlayRecycler = (RecyclerView) findViewById(R.id.recycler_view_overlay);
        overlayRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        overlayAdapter = new OverlayAdapter(overlayItems, getApplicationContext());
        RecyclerView.LayoutManager overlayManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(overlayManager);
        overlayRecycler.setAdapter(overlayAdapter);
        overlayRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, overlayRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OverlayItem item = overlayItems.get(position);
                // Glide loads the overlay drawable with both disk and memory caching turned off.
                // The overlay view is then set to 80% opacity so the photo shows through it.
                Glide.with(GalleryActivity.this).load(Integer.valueOf(item.getResId())).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(overlayImage);
                overlayImage.setAlpha(0.8f);
                clearEmojiEdit();
                clearTattooEdit();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the frame strip, hides the other panels and requests a Facebook
                // interstitial.
                frameRecycler.setVisibility(View.VISIBLE);
                overlayRecycler.setVisibility(View.INVISIBLE);
                filterRecycler.setVisibility(View.INVISIBLE);
                instaFilterRecycler.setVisibility(View.INVISIBLE);
                brightnessSeekBar.setVisibility(View.INVISIBLE);
                clearEmojiEdit();
                clearTattooEdit();
                showInterstitialAd();
            }
        });
        // Frame drawables in strip order. A tapped position indexes this list.
        frameItems = new ArrayList<>();
        frameItems.add(new FrameItem(R.drawable.f1));
        frameItems.add(new FrameItem(R.drawable.f2));
        frameItems.add(new FrameItem(R.drawable.f3));
        frameItems.add(new FrameItem(R.drawable.f4));
        frameItems.add(new FrameItem(R.drawable.f5));
        frameItems.add(new FrameItem(R.drawable.f6));
        frameItems.add(new FrameItem(R.drawable.f7));
        frameItems.add(new FrameItem(R.drawable.f9));
        frameItems.add(new FrameItem(R.drawable.f10));
        frameItems.add(new FrameItem(R.drawable.f20));
        frameItems.add(new FrameItem(R.drawable.f23));
        frameItems.add(new FrameItem(R.drawable.f24));

        frameRecycler = (RecyclerView) findViewById(R.id.recycler_view_frame);
        frameRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        frameAdapter = new FrameAdapter(frameItems, getApplicationContext());
        RecyclerView.LayoutManager frameManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(frameManager);
        frameRecycler.setAdapter(frameAdapter);
        frameRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, frameRecycler, new RecyclerItemClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The frame resource is set straight onto frameImage, replacing any earlier frame.
                frameImage.setImageResource(frameItems.get(position).getResId());
                clearEmojiEdit();
                clearTattooEdit();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));


    }
    
    private void loadEmojiAssets() {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // Every folder is listed before any list is cleared. If one listing throws
                    // IOException, the catch is reached with all emoji lists unchanged.
                    String[] emoji1 = getAssets().list("emoji1");
                    String[] emoji2 = getAssets().list("emoji2");
                    String[] emoji3 = getAssets().list("emoji3");
                    String[] emoji4 = getAssets().list("emoji4");
                    String[] emoji5 = getAssets().list("emoji5");
                    String[] emoji6 = getAssets().list("emoji6");

                    emojiGroup1.clear();
                    for (String string : emoji1)
                    {
                        EmojiItem emojiItem = new EmojiItem();
                        // The stored path is relative to the assets root, for example emoji1/
                        // followed by the file name.
                        emojiItem.path = "emoji1/" + string;
                        emojiGroup1.add(emojiItem);
                    }


                    emojiGroup2.clear();
                    for (String string : emoji2)
                    {
                        EmojiItem emojiItem = new EmojiItem();
                        emojiItem.path = "emoji2/" + string;
                        emojiGroup2.add(emojiItem);
                    }
                    emojiGroup3.clear();
                    for (String string : emoji3)
                    {
                        EmojiItem emojiItem = new EmojiItem();
                        emojiItem.path = "emoji3/" + string;
                        emojiGroup3.add(emojiItem);
                    }


                    emojiGroup4.clear();
                    for (String string : emoji4)
                    {
                        EmojiItem emojiItem = new EmojiItem();
                        emojiItem.path = "emoji4/" + string;
                        emojiGroup4.add(emojiItem);
                    }
                    emojiGroup5.clear();
                    for (String string : emoji5)
                    {
                        EmojiItem emojiItem = new EmojiItem();
                        emojiItem.path = "emoji5/" + string;
                        emojiGroup5.add(emojiItem);
                    }

                    // emojiAll is rebuilt from the emoji5 listing, so it holds the same paths as
                    // emojiGroup5.
                    emojiAll.clear();
                    for (String string : emoji5)
                    {
                        EmojiItem emojiItem = new EmojiItem();
                        emojiItem.path = "emoji5/" + string;
                        emojiAll.add(emojiItem);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            // The post and pre callbacks only call super. Nothing is notified when loading
            // finishes.
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }
        }.execute();

    }


    /**
     * Lists the tattoo asset folders on a background AsyncTask. The tattoo dialog reads only
     * tattooGroup1, which is filled here with tattoo1/ paths.
     */
    private void loadTattooAssets() {


        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {

                    // Both folders are listed before any list is cleared, so an IOException leaves
                    // the tattoo lists unchanged.
                    String[] tattoo1 = getAssets().list("tattoo1");
                    String[] tattoo6 = getAssets().list("tattoo6");

                    tattooGroup1.clear();
                    for (String string : tattoo1)
                    {
                        TattooItem tattooItem = new TattooItem();
                        tattooItem.path = "tattoo1/" + string;
                        tattooGroup1.add(tattooItem);
                    }

                    tattooAll.clear();
                    for (String string : tattoo1)
                    {
                        TattooItem tattooItem = new TattooItem();
                        tattooItem.path = "tattoo6/" + string;
                        tattooGroup6.add(tattooItem);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

            }
        }.execute();

    }



    /**
     * Scales progress linearly against a fixed divisor of 255. fromRangeMin only shrinks the span
     * and is not added back as an offset. For example, min 0, max 1 and progress 255 give 1.0.
     */
    protected float mapProgressToRange(int progress, float fromRangeMin, float fromRangeMax) {
        return (fromRangeMax - fromRangeMin) * progress / 255.0f;
    }

    /**
     * Builds a new full-screen emoji picker each time it is called. Tapping a grid cell loads that
     * asset as a bitmap, adds it as a sticker and closes the dialog. The five tab views switch the
     * grid between emoji groups.
     */
    public void showEmojiDialog(Context context){
        // Dismisses any picker still open from an earlier call before replacing the reference, so
        // only one emoji dialog exists at a time.
        if (emojiDialog != null)
        {
            emojiDialog.dismiss();
            emojiDialog = null;
        }
        emojiDialog = new Dialog(context);
        Window window = emojiDialog.getWindow();

        // requestWindowFeature has to come before setContentView. Android rejects window feature
        // requests once content has been added.
        emojiDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        emojiDialog.setContentView(R.layout.dialog_sticker);

        // A transparent background and a MATCH_PARENT layout make the dialog's own layout fill the
        // screen.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        emojiDialog.setCanceledOnTouchOutside(false);

        // Reset to 1 so that it matches the setItems(emojiGroup1) call made before the dialog is
        // shown.
        emojiGroupIndex = 1;


        RecyclerView recyclerViewEmojis = (RecyclerView)window.findViewById(R.id.recyclerViewEmojie);
        // The grid has four columns. The side padding is half the item spacing, which combines
        // with SpacingItemDecoration's gaps.
        recyclerViewEmojis.setLayoutManager(new GridLayoutManager(host,4));
        recyclerViewEmojis.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        recyclerViewEmojis.setPadding(getResources().getDimensionPixelSize(R.dimen.inline_padding)/2, 0, getResources().getDimensionPixelSize(R.dimen.inline_padding)/2, 0);


        final EmojiAdapter emojiAdapter = new EmojiAdapter(host, emojiAll);
        recyclerViewEmojis.setAdapter(emojiAdapter);
        emojiAdapter.setListener(new EmojiAdapter.EmojiAdapterListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The adapter position is resolved against the group chosen by the current tab.
                // For example, with tab 3 selected, position 2 reads emojiGroup3.get(2).
                if (emojiGroupIndex == 1){
                    emojiUri = Uri.parse("file:///android_asset/"+emojiGroup1.get(position).path);
                }else if (emojiGroupIndex == 2){
                    emojiUri = Uri.parse("file:///android_asset/"+emojiGroup2.get(position).path);
                }else if (emojiGroupIndex == 3){
                    emojiUri = Uri.parse("file:///android_asset/"+emojiGroup3.get(position).path);
                }else if (emojiGroupIndex == 4){
                    emojiUri = Uri.parse("file:///android_asset/"+emojiGroup4.get(position).path);
                }else if (emojiGroupIndex == 5){
                    emojiUri = Uri.parse("file:///android_asset/"+emojiGroup5.get(position).path);
                }

                // Loading is asynchronous, so the sticker is added and the dialog dismissed only
                // once Glide delivers the decoded bitmap.
                Glide.with(getApplicationContext())
                        .load(emojiUri)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                addEmojiSticker(bitmap);
                                emojiDialog.dismiss();
                            }
                        });



            }
        });
        ImageView imgBackSticker = (ImageView)window.findViewById(R.id.imgBack);
        imgBackSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiDialog.dismiss();
            }
        });

        RelativeLayout rlEmoji1 = (RelativeLayout)window.findViewById(R.id.rlEmoji1);
        RelativeLayout rlEmoji2 = (RelativeLayout)window.findViewById(R.id.rlEmoji2);
        RelativeLayout rlEmoji3 = (RelativeLayout)window.findViewById(R.id.rlEmoji3);
        RelativeLayout rlEmoji4 = (RelativeLayout)window.findViewById(R.id.rlEmoji4);
        RelativeLayout rlEmoji5 = (RelativeLayout)window.findViewById(R.id.rlEmoji5);

        // The grid starts on the first group. Each tab below sets both the adapter items and
        // emojiGroupIndex, so taps keep resolving against the list being shown.
        emojiAdapter.setItems(emojiGroup1);
        rlEmoji1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiAdapter.setItems(emojiGroup1);
                emojiGroupIndex = 1;
            }
        });
        rlEmoji2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiGroupIndex = 2;
                emojiAdapter.setItems(emojiGroup2);
            }
        });
        rlEmoji3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emojiGroupIndex = 3;
                emojiAdapter.setItems(emojiGroup3);
            }
        });
        rlEmoji4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiGroupIndex = 4;
                emojiAdapter.setItems(emojiGroup4);
            }
        });
        rlEmoji5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emojiGroupIndex = 5;
                emojiAdapter.setItems(emojiGroup5);
            }
        });

        emojiDialog.show();
    }



    /**
     * Wraps a bitmap in a new StickerView, adds it to frameContainer and makes it the active
     * emoji. It is used both for picked emojis and for text images returned from TextActivity. A
     * null bitmap is ignored.
     */
    public void addEmojiSticker(Bitmap bitmap) {
        if (bitmap != null)
        {
            try {
                emojiAdded = true;
                final StickerView sticker = new StickerView(this);
                sticker.setBitmap(bitmap);
                // The listener captures this sticker. On remove, the sticker drops itself from
                // emojiViews and from the container. On select, it takes edit mode over from the
                // previous active emoji.
                sticker.setOperationListener(new StickerView.StickerOperationListener() {
                    @Override
                    public void onRemove() {
                        emojiViews.remove(sticker);
                        frameContainer.removeView(sticker);
                    }
                    @Override
                    public void onSelected(StickerView stickerView) {
                        // activeEmoji is not null here, because setActiveEmoji runs as soon as the
                        // sticker is added.
                        activeEmoji.setInEdit(false);
                        activeEmoji = stickerView;
                        emojiAdded = true;
                        activeEmoji.setInEdit(true);

                    }
                });

                // The sticker view fills the whole container and is centered in it.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
               params.addRule(RelativeLayout.CENTER_IN_PARENT);

                frameContainer.addView(sticker, params);
                emojiViews.add(sticker);
                // The new sticker becomes the only emoji sticker in edit mode.
                setActiveEmoji(sticker);
            }
            catch (Exception ex)
            {
                // Any failure while building or attaching the sticker is printed and otherwise
                // ignored.
                System.out.println("" + ex.toString());
            }

        }
    }
    /**
     * Turns off edit mode on the previous emoji sticker before enabling it on the new one. A null
     * previous sticker, as on the first add, is skipped.
     */
    private void setActiveEmoji(StickerView stickerView) {
        try
        {
            if (activeEmoji != null)
                activeEmoji.setInEdit(false);

            activeEmoji = stickerView;
            activeEmoji.setInEdit(true);
        }
        catch (Exception ex)
        {
            System.out.println("" + ex.toString());
        }
    }
    /**
     * Builds the full-screen tattoo picker in the same way as the emoji picker, but with a single
     * tab bound to tattooGroup1.
     */
    public void showTattooDialog(Context context){
        if (tattooDialog != null)
        {
            tattooDialog.dismiss();
            tattooDialog = null;
        }
        tattooDialog = new Dialog(context);
        Window window = tattooDialog.getWindow();

        tattooDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        tattooDialog.setContentView(R.layout.dialog_tattoos);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        tattooDialog.setCanceledOnTouchOutside(false);

        tattooGroupIndex = 1;


        RecyclerView recyclerViewTattoo = (RecyclerView)window.findViewById(R.id.recyclerViewTattoo);
        recyclerViewTattoo.setLayoutManager(new GridLayoutManager(host,4));
        recyclerViewTattoo.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.inline_padding)));
        recyclerViewTattoo.setPadding(getResources().getDimensionPixelSize(R.dimen.inline_padding)/2, 0, getResources().getDimensionPixelSize(R.dimen.inline_padding)/2, 0);


        final TattooAdapter tattooAdapter = new TattooAdapter(host, tattooAll);
        recyclerViewTattoo.setAdapter(tattooAdapter);
        tattooAdapter.setListener(new TattooAdapter.TattooAdapterListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The dialog only ever sets tattooGroupIndex to 1, so a tapped position indexes
                // tattooGroup1 and builds an asset URI from it.
                if (tattooGroupIndex == 1){
                    tattooUri = Uri.parse("file:///android_asset/"+tattooGroup1.get(position).path);
                }

                // The bitmap is delivered asynchronously. The sticker is added and the dialog
                // dismissed only when it arrives.
                Glide.with(getApplicationContext())
                        .load(tattooUri)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                addTattooSticker(bitmap);
                                tattooDialog.dismiss();
                            }
                        });



            }
        });
        ImageView imgBackTattoos = (ImageView)window.findViewById(R.id.imgBackTattoo);
        imgBackTattoos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tattooDialog.dismiss();
            }
        });

        RelativeLayout rlTattoo1 = (RelativeLayout)window.findViewById(R.id.rlTattoo1);

        // tattooAdapter is constructed with tattooAll and then switched to tattooGroup1 before the
        // dialog is shown.
        tattooAdapter.setItems(tattooGroup1);
        rlTattoo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tattooAdapter.setItems(tattooGroup1);
                tattooGroupIndex = 1;
            }
        });
        tattooDialog.show();
    }



    /**
     * Same flow as addEmojiSticker, but it tracks tattooViews and activeTattoo. Emoji and tattoo
     * edit modes therefore stay independent.
     */
    public void addTattooSticker(Bitmap bitmap) {
        if (bitmap != null)
        {
            try {
                tattooAdded = true;
                final StickerView sticker = new StickerView(this);
                sticker.setBitmap(bitmap);
                sticker.setOperationListener(new StickerView.StickerOperationListener() {
                    @Override
                    public void onRemove() {
                        tattooViews.remove(sticker);
                        frameContainer.removeView(sticker);
                    }
                    @Override
                    public void onSelected(StickerView stickerView) {
                        // activeTattoo was set by setActiveTattoo when this sticker was added, so
                        // it is not null here.
                        activeTattoo.setInEdit(false);
                        activeTattoo = stickerView;
                        tattooAdded = true;
                        activeTattoo.setInEdit(true);

                    }
                });

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                frameContainer.addView(sticker, params);
                tattooViews.add(sticker);
                // The new tattoo sticker becomes the only tattoo in edit mode.
                setActiveTattoo(sticker);
            }
            catch (Exception ex)
            {
                System.out.println("" + ex.toString());
            }

        }
    }
    /**
     * Moves edit mode from the previous tattoo sticker to the given one, and skips the previous
     * sticker while it is null.
     */
    private void setActiveTattoo(StickerView stickerView) {
        try
        {
            if (activeTattoo != null)
                activeTattoo.setInEdit(false);

            activeTattoo = stickerView;
            activeTattoo.setInEdit(true);
        }
        catch (Exception ex)
        {
            System.out.println("" + ex.toString());
        }
    }


    /**
     * Sizes the result from the first bitmap and draws both at the origin without scaling. For
     * example, a 1080x1080 capture combined with a 1080x1500 snapshot keeps only the top 1080 rows
     * of the snapshot.
     */
    private Bitmap combineBitmaps(Bitmap bitmap, Bitmap bitmap2) {
        Bitmap combinedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                bitmap.getConfig());
        // The second bitmap is drawn after the first, so where both are opaque it covers the
        // first.
        Canvas canvas = new Canvas(combinedBitmap);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(bitmap2, new Matrix(), null);
        return combinedBitmap;
    }

    public String saveImage() throws InterruptedException {
        // merge the filtered photo with the sticker layer drawn on top of it
        frameContainer.setDrawingCacheEnabled(true);
        // The old cache is destroyed before rebuilding, so each save captures the stickers as they
        // are now and not as they were at an earlier save.
        frameContainer.destroyDrawingCache();
        frameContainer.buildDrawingCache();
        Bitmap frameBitmap = frameContainer.getDrawingCache();
        // The GPU preview capture forms the bottom layer, and the container snapshot with its
        // sticker views is drawn on top.
        Bitmap finalBitmap = combineBitmaps(previewView.capture(), frameBitmap);

        String root = Environment.getExternalStorageDirectory().toString();
        // The output goes to a TattooPic folder under the external storage root. mkdirs creates it
        // on first use.
        File myDir = new File(root + "/TattooPic");


        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        try {
            // The file name is the current time in epoch milliseconds with .jpg appended, so each
            // save gets a new name unless two saves happen in the same millisecond.
            File fileSave = new File(myDir, Calendar.getInstance().getTimeInMillis()+".jpg");
            fileSave.createNewFile();
            OutputStream fOut = new FileOutputStream(fileSave);
            // The image is written as a JPEG at quality 100.
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            // The new file is registered with the media scanner both through
            // MediaScannerConnection and through a scan broadcast, so it shows up in gallery apps.
            MediaScannerConnection.scanFile(GalleryActivity.this, new String[]{fileSave.getPath()},
                    new String[]{"image/jpeg"}, null);
            Log.d("Tagpath", "" + myDir.toString());

            fOut.flush();
            Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            i.setData(Uri.fromFile(fileSave));
            sendBroadcast(i);
            fOut.close();
            Toast.makeText(this, "Image saved.", Toast.LENGTH_SHORT).show();
            // ShareActivity receives the absolute path of the saved file under the Urisaved extra.
            Intent share = new Intent(this, ShareActivity.class);
            share.putExtra("Urisaved",fileSave.toString());
            startActivity(share);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Returns " " on every path, whether or not the save succeeded.
        return " ";
    }


    /**
     * Only turns off edit mode. The reference stays, so setActiveEmoji later turns off the same
     * sticker again.
     */
    public void clearEmojiEdit()
    {
        if (activeEmoji != null)
            activeEmoji.setInEdit(false);
    }
    public void clearTattooEdit()
    {
        if (activeTattoo != null)
            activeTattoo.setInEdit(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 444 is the request code used when TextActivity is launched from onClick. Results from
        // other requests, and cancelled results, are ignored.
        if (requestCode == 444 && resultCode == RESULT_OK) {
            // Get String data from Intent
            if (data != null && data.getExtras() != null && data.getExtras().containsKey("text_path")) {
                String returnString = data.getStringExtra("text_path");
                if (returnString != null && returnString.length() != 0) {
                    {
                        try{
                            // The returned path is decoded from a file. A null bitmap is skipped,
                            // and any exception is swallowed without a message.
                            Bitmap bitmap = BitmapFactory.decodeFile(returnString);
                            if (bitmap != null){

                                System.out.println("RobindecodeFile getHeight is " + bitmap.getHeight());
                                System.out.println("RobindecodeFile getHeight is " + bitmap.getWidth());
                                // Text is added as an emoji sticker, so it joins emojiViews and
                                // takes over activeEmoji.
                                addEmojiSticker(bitmap);

                            }


                        }catch (Exception e){

                        }

                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back explicitly reports RESULT_CANCELED to the caller before closing.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Dispatches the three buttons registered with this listener by view id. Each branch hides
        // all option panels and deselects stickers, and some branches also start an ad.
        switch (view.getId()) {
            case R.id.text: {
                textButton.setSelected(true);
                // The 444 request code must match the check in onActivityResult for the rendered
                // text to come back as a sticker.
                startActivityForResult(new Intent(host,TextActivity.class), 444);
                frameRecycler.setVisibility(View.INVISIBLE);
                overlayRecycler.setVisibility(View.INVISIBLE);
                filterRecycler.setVisibility(View.INVISIBLE);
                instaFilterRecycler.setVisibility(View.INVISIBLE);
                brightnessSeekBar.setVisibility(View.INVISIBLE);
                clearEmojiEdit();
                clearTattooEdit();
            }
            break;
            case R.id.emoji: {
                // Marks emoji as the selected button and clears the tattoo button's selected state
                // before opening the picker.
                emojiButton.setSelected(true);
                tattooButton.setSelected(false);
                showEmojiDialog(host);
                frameRecycler.setVisibility(View.INVISIBLE);
                overlayRecycler.setVisibility(View.INVISIBLE);
                filterRecycler.setVisibility(View.INVISIBLE);
                instaFilterRecycler.setVisibility(View.INVISIBLE);
                brightnessSeekBar.setVisibility(View.INVISIBLE);
                clearEmojiEdit();
                clearTattooEdit();
                loadFullAd();
            }
            break;
            case R.id.tatto: {
                emojiButton.setSelected(false);
                tattooButton.setSelected(true);
                showTattooDialog(host);
                frameRecycler.setVisibility(View.INVISIBLE);
                overlayRecycler.setVisibility(View.INVISIBLE);
                filterRecycler.setVisibility(View.INVISIBLE);
                instaFilterRecycler.setVisibility(View.INVISIBLE);
                brightnessSeekBar.setVisibility(View.INVISIBLE);
                clearEmojiEdit();
                clearTattooEdit();
            }
            break;

        }
    }

    /**
     * Creates a new Google interstitial on every call, taking the ad unit id from the full string
     * resource. The ad is shown as soon as it finishes loading.
     */
    public void loadFullAd() {

        fullAd = new com.google.android.gms.ads.InterstitialAd(GalleryActivity.this);
        fullAd.setAdUnitId(getResources().getString(R.string.full));
        AdRequest adRequest = new AdRequest.Builder().build();
        fullAd.loadAd(adRequest);
        // The listener is attached after loadAd, which works because loading completes
        // asynchronously and reports back later.
        fullAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                fullAd.show();
            }
        });
    }

    /**
     * Requests a Facebook interstitial using the fb_full placement string and shows it from the
     * load callback. Every other callback does nothing.
     */
    public void showInterstitialAd(){
        final InterstitialAd interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_full));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown only when the instance reports that it is loaded.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        interstitialAd.loadAd();
    }

}

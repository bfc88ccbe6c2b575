/*
 * Covers TextActivity, where text is typed and styled, and its round trip from GalleryActivity.
 * Each test starts a fresh activity and opens a tool panel with `open`. It then taps an item in
 * the panel's RecyclerView through `UiTest.tapItem`, or sets a SeekBar. The result is read off
 * `textView`: its paint's shader, typeface, shadow layer, size and alpha. The helpers render views
 * to bitmaps and reduce them to one colour, or reduce the shader to its top and bottom colours, so
 * no check depends on where the glyphs fall. The dialog helpers act on the latest dialog that
 * ShadowDialog recorded.
 */
package com.my.tatoo.myphoto;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.my.tatoo.myphoto.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

    private static TextActivity start() {
        // `setup()` runs through resume, which is when the text dialog appears, so `dialogField`
        // can be called straight after.
        return Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    /** The text field of the text dialog, which must be showing. */
    private static EditText dialogField() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // AppCompat's AlertDialog puts the view given to it inside the custom frame, and the
        // EditText is that frame's first child.
        return (EditText) ((ViewGroup) d.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
    }

    private static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling runs work the button's click posts to the main looper, so the dialog's effect is
        // visible when this returns.
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a tool button and lets its panel fade in. */
    private static void open(View button, View panel) {
        button.performClick();
        // Advances the looper clock by 300 ms so the fade-in started by the click can finish
        // before the visibility check.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    private static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The colour of every fully opaque pixel; fails if they differ or there are none. */
    private static int solidColour(Bitmap b) {
        // Stays null until the first opaque pixel is found, and every later opaque pixel must
        // equal that first one.
        Integer c = null;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                // Partly transparent anti-aliased edge pixels are skipped, so only the body of the
                // glyphs counts.
                if (Color.alpha(p) == 255) {
                    c = c == null ? p : c;
                    // Comparing hex strings makes a failure message show readable colours.
                    assertEquals(Integer.toHexString(c), Integer.toHexString(p));
                }
            }
        }
        assertNotNull(c);
        return c;
    }

    /** Top and bottom colour of the text paint's shader. */
    private static String shaderEnds(TextActivity a) {
        // A vertical strip is drawn with the text shader. Rows 0 and 299 give the shader's colour
        // at those heights, which for a top-to-bottom gradient are its two ends.
        Bitmap b = Bitmap.createBitmap(1, 300, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setShader(a.textView.getPaint().getShader());
        new Canvas(b).drawPaint(p);
        return Integer.toHexString(b.getPixel(0, 0)) + " " + Integer.toHexString(b.getPixel(0, 299));
    }

    private static boolean monospaced(TextActivity a) {
        // In a monospaced font a narrow and a wide letter measure the same.
        return a.textView.getPaint().measureText("i") == a.textView.getPaint().measureText("W");
    }

    @Test
    public void textDialogOpensOnStartOkSetsTextCancelKeepsIt() {
        TextActivity a = start();
        EditText field = dialogField();
        // The dialog opens with the default text "Text".
        assertEquals("Text", field.getText().toString());
        field.setText("Hello");
        dialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Hello", a.textView.getText().toString());

        // Reopening the dialog shows the current text, not the default.
        a.addTextLayout.performClick();
        field = dialogField();
        assertEquals("Hello", field.getText().toString());
        field.setText("Other");
        // The negative button closes the dialog and leaves the earlier text in place.
        dialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Hello", a.textView.getText().toString());
    }

    @Test
    public void fontTapSetsTypefaceAndStylesKeepIt() {
        TextActivity a = start();
        open(a.fontLayout, a.fontPanel);
        assertFalse(monospaced(a));
        // Before this tap the font is proportional, and item 2 in the font list is monospaced.
        UiTest.tapItem(list(a, R.id.recyclerViewFont), 2);
        assertTrue(monospaced(a));

        open(a.boldNormalLayout, a.normalBoldPanel);
        int[] ids = {R.id.tvBold, R.id.tvItalic, R.id.tvBItalic, R.id.tvNormal};
        int[] styles = {Typeface.BOLD, Typeface.ITALIC, Typeface.BOLD_ITALIC, Typeface.NORMAL};
        // The two arrays run in parallel. Each style must apply while the chosen font family stays
        // monospaced.
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(styles[i], a.textView.getTypeface().getStyle());
            assertTrue(monospaced(a));
        }
    }

    @Test
    public void colourTapsGiveOneOrTwoColourGradient() {
        TextActivity a = start();
        open(a.textColorButtonLayout, a.colorPanel);
        RecyclerView colours = list(a, R.id.recyclerViewColorGallery);
        a.singleColorButton.performClick();
        UiTest.tapItem(colours, 2);
        // In single-colour mode the shader is still set, but both of its ends carry the one chosen
        // colour.
        assertEquals("fff44336 fff44336", shaderEnds(a));
        assertEquals(0xfff44336, solidColour(shot(a.textView)));

        a.multiColorButton.performClick();
        UiTest.tapItem(colours, 13);
        assertEquals("ff4caf50 ff2962ff", shaderEnds(a));
        UiTest.tapItem(colours, 2);
        // In multi-colour mode the second tap changes only the bottom end of the gradient and
        // keeps the top.
        assertEquals("ff4caf50 fff44336", shaderEnds(a));
    }

    @Test
    public void shadowTapAndBarsSetShadowLayer() {
        TextActivity a = start();
        open(a.textColorButtonLayout, a.colorPanel);
        UiTest.tapItem(list(a, R.id.recyclerViewColorGallery), 2);
        open(a.shadowColorLayout, a.textStylePanel);
        UiTest.tapItem(list(a, R.id.recyclerViewShadowcolorGallery), 3);
        // Choosing a shadow colour removes the gradient shader and leaves the solid text colour
        // from item 2 of the colour list.
        assertNull(a.textView.getPaint().getShader());
        assertEquals(0xfff44336, a.textView.getCurrentTextColor());
        assertEquals(0xffe91e63, a.textView.getShadowColor());

        // The offset bar is checked at both ends because its range runs negative. Radius progress
        // 4 giving 0 shows that low progress produces no blur.
        a.shadowOffsetSeekBar.setProgress(100);
        a.shadowRadiusSeekBar.setProgress(50);
        assertEquals(10f, a.textView.getShadowRadius(), 0f);
        assertEquals(10f, a.textView.getShadowDx(), 0f);
        a.shadowOffsetSeekBar.setProgress(0);
        a.shadowRadiusSeekBar.setProgress(4);
        assertEquals(-10f, a.textView.getShadowDx(), 0f);
        assertEquals(0f, a.textView.getShadowRadius(), 0f);
    }

    @Test
    public void sizeAndOpacityBars() {
        TextActivity a = start();
        a.textSizeSeekBar.setProgress(60);
        // The size is applied in sp, so the pixel size is progress times `scaledDensity`; at a
        // `scaledDensity` of 1.0, progress 60 gives 60 px.
        assertEquals(60 * a.getResources().getDisplayMetrics().scaledDensity, a.textView.getTextSize(), 0.01f);
        a.opacitySeekBar.setProgress(40);
        // Opacity is progress over 100, so progress 40 gives an alpha of 0.4.
        assertEquals(0.4f, a.textView.getAlpha(), 0.001f);
    }

    @Test
    public void textureTapPutsBitmapShader() throws Exception {
        final TextActivity a = start();
        open(a.textColorLayout, a.textColorPanel);
        final RecyclerView textures = list(a, R.id.recyclerViewTexturnPattern);
        // The texture list fills asynchronously; the test waits for its three items before
        // tapping.
        UiTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return textures.getAdapter() != null && textures.getAdapter().getItemCount() == 3;
            }
        });
        UiTest.tapItem(textures, 1);
        // The texture shader is applied asynchronously too, so the test waits for it before
        // rendering.
        UiTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.textView.getPaint().getShader() instanceof BitmapShader;
            }
        });
        ImageView swatch = (ImageView) textures.getLayoutManager().findViewByPosition(1).findViewById(R.id.itemImage);
        // Comparing every opaque text pixel with the swatch's top-left pixel only holds when the
        // texture is a single colour throughout.
        assertEquals(((BitmapDrawable) swatch.getDrawable()).getBitmap().getPixel(0, 0), solidColour(shot(a.textView)));
    }

    @Test
    public void saveReturnsPngOfTextAndBackCancels() {
        TextActivity a = start();
        // Saving finishes the activity with RESULT_OK and the path of a PNG in the `text_path`
        // extra.
        a.saveImageView.performClick();
        ShadowActivity s = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, s.getResultCode());
        Bitmap png = BitmapFactory.decodeFile(s.getResultIntent().getStringExtra("text_path"));
        // The PNG covers the whole text container, not just the text view.
        assertEquals(a.textContainer.getHeight(), png.getHeight());
        // Unstyled text is opaque black, and every other pixel in the PNG has some transparency.
        assertEquals(0xff000000, solidColour(png));
        View t = a.textView;
        // Cropping the PNG to the text view's bounds must match rendering the text view alone, so
        // the text sits where it is laid out.
        assertTrue(Bitmap.createBitmap(png, t.getLeft(), t.getTop(), t.getWidth(), t.getHeight()).sameAs(shot(t)));

        TextActivity b = start();
        // Back finishes the activity with RESULT_CANCELED and no result intent.
        b.onBackPressed();
        assertTrue(b.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
        assertNull(shadowOf(b).getResultIntent());
    }

    @Test
    public void galleryTextButtonRoundTrip() {
        Intent i = new Intent().putExtra("BitmapImage", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, i).setup().get();
        int before = g.frameContainer.getChildCount();
        g.textButton.performClick();
        ShadowActivity.IntentForResult req = shadowOf(g).getNextStartedActivityForResult();
        assertEquals(TextActivity.class.getName(), req.intent.getComponent().getClassName());
        // The gallery matches TextActivity's answer by this request code.
        assertEquals(444, req.requestCode);
        TextActivity t = Robolectric.buildActivity(TextActivity.class, req.intent).setup().get();
        t.saveImageView.performClick();
        Intent saved = shadowOf(t).getResultIntent();
        // Even with a valid saved path attached, a cancelled result adds no sticker.
        shadowOf(g).receiveResult(req.intent, Activity.RESULT_CANCELED, saved);
        assertEquals(before, g.frameContainer.getChildCount());

        g.textButton.performClick();
        req = shadowOf(g).getNextStartedActivityForResult();
        shadowOf(g).receiveResult(req.intent, Activity.RESULT_OK, saved);
        // An OK result adds exactly one child, and it is a StickerView placed above the existing
        // children.
        assertEquals(before + 1, g.frameContainer.getChildCount());
        assertTrue(g.frameContainer.getChildAt(before) instanceof StickerView);
    }
}

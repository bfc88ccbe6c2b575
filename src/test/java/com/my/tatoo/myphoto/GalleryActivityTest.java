/*
 * Robolectric tests for the GalleryActivity editor, each opening it with a small generated photo
 * passed as the "BitmapImage" extra. They drive tool buttons and picker lists by click and check
 * the GPUImage preview, using ReflectionHelpers where the value sits in a private field, plus a
 * direct check of all sixteen ImageFilters methods.
 */
package com.my.tatoo.myphoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.util.Arrays;
import java.util.concurrent.Callable;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.Rotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /** A photo of four mid-tone colours, so every colour treatment changes it. */
    private static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        int[] colours = {0xff806040, 0xff3080c0, 0xffc04080, 0xff40c060};
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 8; x++) {
                // The 8×6 picture splits into four 4×3 blocks: x / 4 picks the column and y / 3
                // the row, so pixel (5, 4) takes colours[1 + 2] = 0xff40c060.
                b.setPixel(x, y, colours[(x / 4) + 2 * (y / 3)]);
            }
        }
        return b;
    }

    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    private static boolean grey(int[] p) {
        for (int c : p) {
            // A pixel counts as grey when its red and green bytes both equal its blue byte; alpha
            // is not compared.
            if ((c >> 16 & 0xff) != (c & 0xff) || (c >> 8 & 0xff) != (c & 0xff)) return false;
        }
        return true;
    }

    private static GalleryActivity open(Bitmap b) {
        return Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("BitmapImage", b)).setup().get();
    }

    @Test
    public void rotateCyclesThroughQuarterTurns() {
        GalleryActivity g = open(photo());
        // The rotation is held by the GPUImage renderer, reached by the field name "mRenderer" and
        // its getRotation method.
        Object renderer = ReflectionHelpers.getField(g.previewView.getGPUImage(), "mRenderer");
        Rotation[] expected = {Rotation.ROTATION_90, Rotation.ROTATION_180, Rotation.ROTATION_270, Rotation.NORMAL};
        for (Rotation r : expected) {
            g.rotateButton.performClick();
            assertEquals(r, ReflectionHelpers.callInstanceMethod(renderer, "getRotation"));
        }
    }

    @Test
    public void brightnessBarSetsBrightnessFilter() {
        GalleryActivity g = open(photo());
        g.brightnessButton.performClick();
        g.brightnessSeekBar.setProgress(102);
        GPUImageBrightnessFilter f = (GPUImageBrightnessFilter) g.previewView.getFilter();
        // Progress 102 on the bar must become brightness 102 / 255 = 0.4 in the filter's private
        // field.
        assertEquals(102 / 255f, (Float) ReflectionHelpers.getField(f, "mBrightness"), 1e-6f);
    }

    @Test
    public void overlayAndFrameTapsShowTheirImage() throws Exception {
        final GalleryActivity g = open(photo());
        g.overlayButton.performClick();
        UiTest.tapItem(g.overlayRecycler, 10);
        // Glide loads the overlay asynchronously, so the test waits for the drawable before
        // reading it.
        UiTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return g.overlayImage.getDrawable() != null;
            }
        });
        Bitmap over = ((GlideBitmapDrawable) g.overlayImage.getDrawable()).getBitmap();
        Bitmap over12 = BitmapFactory.decodeResource(g.getResources(), R.drawable.over12);
        // Row 10 of the overlay list is expected to show drawable over12; one sample pixel is
        // compared, the resource's (16, 16) against the centre of the loaded bitmap.
        assertEquals(over12.getPixel(16, 16), over.getPixel(over.getWidth() / 2, over.getHeight() / 2));
        assertEquals(0.8f, g.overlayImage.getAlpha(), 1e-6f);

        g.frameButton.performClick();
        UiTest.tapItem(g.frameRecycler, 8);
        // Row 8 of the frame list must show drawable f10, read back through the shadow's record of
        // its resource id.
        assertEquals(R.drawable.f10, shadowOf(g.frameImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void toolButtonsShowOnlyTheirOwnControl() {
        GalleryActivity g = open(photo());
        // The first five buttons share indexes with the controls, so button b must reveal control
        // b and hide the others; rotate, text and emoji (indexes 5 to 7) must hide all five.
        View[] controls = {g.filterRecycler, g.instaFilterRecycler, g.overlayRecycler, g.frameRecycler, g.brightnessSeekBar};
        View[] buttons = {g.filterButton, g.instaFilterButton, g.overlayButton, g.frameButton, g.brightnessButton,
                g.rotateButton, g.textButton, g.emojiButton};
        for (int b = 0; b < buttons.length; b++) {
            for (View c : controls) {
                // Showing every control first proves that each click actively hides the others.
                c.setVisibility(View.VISIBLE);
            }
            buttons[b].performClick();
            for (int c = 0; c < controls.length; c++) {
                assertEquals("button " + b + " control " + c, c == b ? View.VISIBLE : View.INVISIBLE,
                        controls[c].getVisibility());
            }
        }
    }

    @Test
    public void filterListFiltersTheOriginalPhoto() throws Exception {
        GalleryActivity g = open(photo());
        int[] original = pixels(g.previewView.capture());
        g.filterButton.performClick();
        UiTest.tapItem(g.filterRecycler, 6);
        int[] inkwell = pixels(g.previewView.capture());
        assertTrue(grey(inkwell));
        assertFalse(Arrays.equals(original, inkwell));
        // After row 0 the preview must equal the row-6 grey result pixel for pixel.
        UiTest.tapItem(g.filterRecycler, 0);
        assertArrayEquals(inkwell, pixels(g.previewView.capture()));
        // Row 10 must bring back the original pixels, which shows each entry filters the original
        // photo rather than the previous result.
        UiTest.tapItem(g.filterRecycler, 10);
        assertArrayEquals(original, pixels(g.previewView.capture()));
    }

    @Test
    public void imageFiltersMakeNewToneOfSource() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Bitmap src = photo();
        int[] original = pixels(src);
        ImageFilters filters = new ImageFilters();
        // Calls applyFilter1 to applyFilter16 by reflection on the same source, so one loop covers
        // every variant.
        for (int i = 1; i <= 16; i++) {
            Bitmap out = (Bitmap) ImageFilters.class.getMethod("applyFilter" + i, Context.class, Bitmap.class)
                    .invoke(filters, c, src);
            assertNotSame(src, out);
            assertEquals(src.getWidth(), out.getWidth());
            assertEquals(src.getHeight(), out.getHeight());
            // Comparing the source after each call proves no filter wrote into it.
            assertArrayEquals("source kept by " + i, original, pixels(src));
            int[] p = pixels(out);
            // Filter 10 is the identity tone and must copy exactly; every other filter must change
            // at least one pixel, and filter 6 must also give grey.
            if (i == 10) {
                assertArrayEquals(original, p);
            } else {
                assertFalse("filter " + i + " changes nothing", Arrays.equals(original, p));
            }
            if (i == 6) {
                assertTrue(grey(p));
            }
        }
    }

    @Test
    public void instaListSetsThatEntrysFilter() {
        GalleryActivity g = open(photo());
        g.instaFilterButton.performClick();
        UiTest.tapItem(g.instaFilterRecycler, 2);
        // The preview filter must be of the same class that FilterFactory returns for the tapped
        // row's index.
        assertEquals(FilterFactory.getFilter(g, 2).getClass(), g.previewView.getFilter().getClass());
        UiTest.tapItem(g.instaFilterRecycler, 9);
        assertEquals(FilterFactory.getFilter(g, 9).getClass(), g.previewView.getFilter().getClass());
    }
}

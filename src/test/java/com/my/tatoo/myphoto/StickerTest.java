/*
 * Exercises the sticker pickers of GalleryActivity. The emoji and tattoo buttons open a dialog
 * whose RecyclerView lists pictures; tapping one adds a StickerView to `frameContainer` and closes
 * the dialog. Only the newest or last-touched sticker is in edit. The tests tell stickers and
 * their state apart only by rendering views to bitmaps: `pixel` samples one point, and `inEdit`
 * looks for pure red and blue handle pixels. Because the pictures arrive asynchronously, `open`
 * waits until both picture lists hold three items, and `pick` waits twice: once for the first list
 * item to be drawn in the expected colour, and once for the new child to appear.
 */
package com.my.tatoo.myphoto;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.my.tatoo.myphoto.sticker.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * SELECTED is the background a picker button shows while its picker is open.
     */
    static final int RED = 0xffe53935, ORANGE = 0xfffb8c00, GREEN = 0xff43a047, INK = 0xff212121, SELECTED = 0xff1565c0;

    @Test
    public void emojiTabsPickStickersAndTheNewestTakesTheEdit() throws Exception {
        GalleryActivity g = open();
        // A tab id of 0 keeps the dialog's default tab.
        StickerView a = pick(g, g.emojiButton, 0, R.id.recyclerViewEmojie, RED);
        // This centre is also used for the second sticker, which is drawn there too, so stickers
        // of equal size land on the same spot.
        float cx = a.getWidth() / 2f, cy = a.getHeight() / 2f;
        assertEquals(RED, pixel(a, cx, cy));
        assertTrue(inEdit(a));
        StickerView b = pick(g, g.emojiButton, R.id.rlEmoji3, R.id.recyclerViewEmojie, GREEN);
        assertEquals(GREEN, pixel(b, cx, cy));
        // Adding a sticker moves edit from the older sticker to the new one.
        assertFalse(inEdit(a));
        assertTrue(inEdit(b));
        pick(g, g.emojiButton, R.id.rlEmoji2, R.id.recyclerViewEmojie, ORANGE);
        // The frame already holds three children before any sticker is added, so three stickers
        // make six.
        assertEquals(6, g.frameContainer.getChildCount());
    }

    @Test
    public void dragMovesStickerTapSelectsAndPhotoTapEndsEdit() throws Exception {
        GalleryActivity g = open();
        StickerView a = pick(g, g.emojiButton, 0, R.id.recyclerViewEmojie, RED);
        StickerView b = pick(g, g.emojiButton, R.id.rlEmoji3, R.id.recyclerViewEmojie, GREEN);
        float cx = a.getWidth() / 2f, cy = a.getHeight() / 2f;
        // The green sticker is on top, so it takes the touch and is dragged 80 pixels right.
        UiTest.touch(g.frameContainer, cx, cy, cx + 40, cy, cx + 80, cy);
        // A pixel value of 0 is fully transparent: the green sticker has left the spot 20 pixels
        // left of the old centre.
        assertEquals(0, pixel(b, cx - 20, cy));
        assertEquals(GREEN, pixel(b, cx + 80, cy));
        assertTrue(inEdit(b));
        // After the drag, cx - 20 lies only on the red sticker, so tapping there moves edit from
        // the green sticker to the red one.
        UiTest.touch(g.frameContainer, cx - 20, cy);
        assertTrue(inEdit(a));
        assertFalse(inEdit(b));
        assertEquals(RED, pixel(a, cx, cy));
        // Neither sticker claims a touch at 10, 10, so the event falls through to the frame behind
        // them.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);
        assertFalse(a.dispatchTouchEvent(down));
        assertFalse(b.dispatchTouchEvent(down));
        // Tapping the photo, away from every sticker, ends edit for all of them.
        UiTest.touch(g.frameContainer, 10, 10);
        assertFalse(inEdit(a));
        assertFalse(inEdit(b));
    }

    @Test
    public void deleteHandleRemovesStickerOnlyInEdit() throws Exception {
        GalleryActivity g = open();
        StickerView a = pick(g, g.emojiButton, 0, R.id.recyclerViewEmojie, RED);
        // The delete handle sits at the sticker's top-left corner, 32 pixels up and left of its
        // centre.
        float left = a.getWidth() / 2f - 32, top = a.getHeight() / 2f - 32;
        // The first tap ends edit. The next tap on the handle spot only selects the sticker again
        // without deleting it, and the sticker stays at index 3, above the three base children.
        // Only the third tap, made while in edit, removes it.
        UiTest.touch(g.frameContainer, 10, 10);
        UiTest.touch(g.frameContainer, left, top);
        assertSame(a, g.frameContainer.getChildAt(3));
        assertTrue(inEdit(a));
        UiTest.touch(g.frameContainer, left, top);
        assertEquals(3, g.frameContainer.getChildCount());
    }

    @Test
    public void pickerButtonsShowSelectedBackClosesAndTattooPickerAdds() throws Exception {
        GalleryActivity g = open();
        g.emojiButton.performClick();
        // The point 1, 1 samples the button's background, not its icon.
        assertEquals(SELECTED, pixel(g.emojiButton, 1, 1));
        assertEquals(0, pixel(g.tattooButton, 1, 1));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.imgBack).performClick();
        assertFalse(d.isShowing());
        g.tattooButton.performClick();
        assertEquals(0, pixel(g.emojiButton, 1, 1));
        assertEquals(SELECTED, pixel(g.tattooButton, 1, 1));
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.imgBackTattoo).performClick();
        assertFalse(d.isShowing());
        // Closing either picker with its back button adds nothing to the frame.
        assertEquals(3, g.frameContainer.getChildCount());
        StickerView t = pick(g, g.tattooButton, 0, R.id.recyclerViewTattoo, INK);
        assertEquals(INK, pixel(t, t.getWidth() / 2f, t.getHeight() / 2f));
        assertTrue(inEdit(t));
    }

    private static GalleryActivity open() throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        Intent i = new Intent().putExtra("BitmapImage", b);
        final GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, i).setup().get();
        // The emoji and tattoo lists fill asynchronously, and `pick` relies on them being loaded.
        UiTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return g.emojiGroup5.size() == 3 && g.tattooGroup1.size() == 3;
            }
        });
        return g;
    }

    // Opens the picker, picks the tab, waits for its first picture to show in that colour, taps it.
    private static StickerView pick(final GalleryActivity g, View button, int tab, int list, final int colour)
            throws Exception {
        button.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // A tab id of 0 means no tab is clicked.
        if (tab != 0)
            d.findViewById(tab).performClick();
        final RecyclerView r = (RecyclerView) d.findViewById(list);
        UiTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                View item = r.getChildAt(0);
                // Waiting for the first item to be drawn in the expected colour proves both that
                // the tab has switched and that the picture has loaded.
                return item != null && pixel(item, item.getWidth() / 2f, item.getHeight() / 2f) == colour;
            }
        });
        // The count is taken before the tap, so the new sticker is the child at index n.
        final int n = g.frameContainer.getChildCount();
        UiTest.tapItem(r, 0);
        UiTest.waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return g.frameContainer.getChildCount() == n + 1;
            }
        });
        assertFalse(d.isShowing());
        return (StickerView) g.frameContainer.getChildAt(n);
    }

    private static Bitmap draw(View v) {
        // The view must already be laid out, because a width or height of 0 makes `createBitmap`
        // throw.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static int pixel(View v, float x, float y) {
        // The float coordinates are truncated to whole pixels.
        return draw(v).getPixel((int) x, (int) y);
    }

    // In edit a sticker draws its red delete and blue scale handles.
    private static boolean inEdit(View v) {
        Bitmap b = draw(v);
        int[] px = new int[b.getWidth() * b.getHeight()];
        // `getPixels` fills the flat array row by row, with a stride equal to the width.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        boolean red = false, blue = false;
        for (int p : px) {
            red |= p == 0xffff0000;
            blue |= p == 0xff0000ff;
        }
        // Both handles must be present or both absent; only one of them fails the test.
        assertEquals(red, blue);
        return red;
    }
}

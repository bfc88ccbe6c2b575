/*
 * Robolectric tests for the album screen and the ViewImage screen it opens. pictures writes two
 * 2×1 PNG files into TattooPic, album builds a fresh AlbumActivity, and viewer chains both, taps
 * the second grid row and builds ViewImage from the intent that tap started, remembering the
 * chosen file's path. Tests then check the grid contents, deletion with its MediaStore cleanup and
 * toasts, sharing through a content URI, and setting the wallpaper.
 */
package com.my.tatoo.myphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import device.ShadowWallpaper;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * Fully opaque ARGB colours; the two files differ only in their first pixel, RED or GREEN,
     * each followed by BLUE.
     */
    static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff;
    AlbumActivity a;
    RecyclerView grid;
    String path;

    void pictures() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "TattooPic");
        dir.mkdirs();
        for (int color : new int[] {RED, GREEN}) {
            FileOutputStream out = new FileOutputStream(new File(dir, color + ".png"));
            // PNG is lossless, so decoding a file gives back exactly these pixels, which isFile
            // relies on.
            Bitmap.createBitmap(new int[] {color, BLUE}, 2, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    void album() {
        a = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        grid = (RecyclerView) a.findViewById(R.id.recyclerViewAlbum);
    }

    Bitmap shown(int position) {
        ImageView v = (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Saves two pictures, taps the second in the album and opens what the tap started. */
    ViewImage viewer() throws Exception {
        pictures();
        album();
        UiTest.tapItem(grid, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewImage.class.getName(), i.getComponent().getClassName());
        // The path is read the way ViewImage receives it, as an index into the "filepath" array; a
        // missing "position" would give −1 and throw.
        path = i.getStringArrayExtra("filepath")[i.getIntExtra("position", -1)];
        return Robolectric.buildActivity(ViewImage.class, i).setup().get();
    }

    boolean isFile(Bitmap b) {
        return BitmapFactory.decodeFile(path).sameAs(b);
    }

    @Before
    public void forgetFileProviderRoots() {
        UiTest.forgetFileProviderRoots();
    }

    @Test
    public void albumListsPicturesAndTapShowsOne() throws Exception {
        album();
        // Called before any file is written, so the grid starts empty.
        assertEquals(0, grid.getAdapter().getItemCount());
        ViewImage v = viewer();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        // Since the row order is not fixed, the test checks only that one row shows red and the
        // other green: the XOR of the two first pixels equals RED ^ GREEN in either order.
        assertEquals(RED ^ GREEN, shown(0).getPixel(0, 0) ^ shown(1).getPixel(0, 0));
        // Row 1 must show the same file the tap opened, since viewer tapped position 1.
        assertTrue(isFile(shown(1)));
        assertTrue(isFile(((BitmapDrawable) v.imageView.getDrawable()).getBitmap()));
    }

    @Test
    public void deleteRemovesFileAndRowThenFailsWhenGone() throws Exception {
        ViewImage v = viewer();
        v.findViewById(R.id.delbtn).performClick();
        assertFalse(new File(path).exists());
        assertEquals(AlbumActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
        assertEquals("File deleted succesfully", ShadowToast.getTextOfLatestToast());
        // Deleting also issues a MediaStore delete keyed on the file's canonical path in the DATA
        // column.
        ShadowContentResolver.DeleteStatement d = shadowOf(v.getContentResolver()).getDeleteStatements().get(0);
        assertEquals(MediaStore.Files.getContentUri("external"), d.getUri());
        assertEquals(MediaStore.Files.FileColumns.DATA + "=?", d.getWhere());
        assertArrayEquals(new String[] {new File(path).getCanonicalPath()}, d.getSelectionArgs());
        // A freshly built album reads the folder again and lists only the file left.
        album();
        assertEquals(1, grid.getAdapter().getItemCount());
        // A second delete of the now missing file must toast failure and start nothing.
        v.findViewById(R.id.delbtn).performClick();
        assertEquals("File not deleted..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(v).getNextStartedActivity());
    }

    @Test
    public void shareSendsContentUriOfThatFile() throws Exception {
        ViewImage v = viewer();
        v.findViewById(R.id.sharebtn).performClick();
        Uri u = UiTest.sharedUri(v);
        assertTrue(isFile(BitmapFactory.decodeStream(v.getContentResolver().openInputStream(u))));
    }

    @Test
    public void wallpaperSetsThatPicture() throws Exception {
        viewer().findViewById(R.id.wallbtn).performClick();
        assertTrue(isFile(ShadowWallpaper.wallpaper));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
    }
}

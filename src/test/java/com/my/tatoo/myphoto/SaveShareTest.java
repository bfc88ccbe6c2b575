/*
 * Checks the save-and-share path of the editor. A text sticker comes back through the TextActivity
 * result, is dragged, and then the save button writes a JPEG under TattooPic in external storage
 * and opens ShareActivity with its path. ShareActivity shows that file and sends it through a
 * content Uri. `solid` and `write` build plain-colour PNG inputs, and `assertNear` compares
 * decoded JPEG pixels with a tolerance. Before each test the FileProvider root cache is cleared,
 * so a provider Uri resolves against this test's storage directory.
 */
package com.my.tatoo.myphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {
    /**
     * The two colours differ in each of red, green and blue, so one sampled pixel shows whether
     * the photo or the sticker lies there.
     */
    static final int PHOTO = 0xff336699, STICKER = 0xffff00ff;

    @Before
    public void forgetFileProviderRoots() {
        // Must run before anything builds a provider Uri; otherwise FileProvider would keep the
        // storage root of an earlier test and the share Uri would not resolve.
        UiTest.forgetFileProviderRoots();
    }

    @Test
    public void saveDrawsStickersOverPhotoAndOpensShare() throws Exception {
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("BitmapImage", solid(12, 8, PHOTO))).setup().get();
        // The editor only reads an image from the path in the result, so writing a 60 by 60 PNG
        // here avoids running TextActivity at all.
        File text = new File(g.getCacheDir(), "text.png");
        write(solid(60, 60, STICKER), text);
        g.textButton.performClick();
        Intent asked = shadowOf(g).getNextStartedActivityForResult().intent;
        shadowOf(g).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("text_path", text.getPath()));
        // Runs the main looper's pending tasks so the new sticker and the frame are laid out
        // before their sizes are read.
        shadowOf(getMainLooper()).idle();
        // The touch starts at the frame centre, where the new sticker sits, and moves 80 pixels
        // right in two steps of 40. So cx, cy is where the sticker's centre ends up; for example,
        // a 480-wide frame moves it from x 240 to x 320.
        int cx = g.frameContainer.getWidth() / 2 + 80, cy = g.frameContainer.getHeight() / 2;
        UiTest.touch(g.frameContainer, cx - 80, cy, cx - 40, cy, cx, cy);

        g.saveButton.performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "TattooPic");
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // Exactly one file exists and its name is digits followed by .jpg.
        assertTrue(files[0].getName().matches("\\d+\\.jpg"));
        Intent share = shadowOf(g).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Urisaved carries the plain file path, not a Uri string.
        assertEquals(files[0].getPath(), share.getStringExtra("Urisaved"));
        Bitmap saved = BitmapFactory.decodeFile(files[0].getPath());
        // the view's size, not the small photo's, with the sticker where it stood on screen
        assertEquals(g.previewView.getWidth(), saved.getWidth());
        assertEquals(g.previewView.getHeight(), saved.getHeight());
        assertNear(STICKER, saved.getPixel(cx, cy));
        // no edit handle (delete circle at the sticker's top-left corner) and the photo around it
        assertNear(PHOTO, saved.getPixel(cx - 38, cy - 30));
        // cx - 80 is where the sticker started, so photo colour there shows the drag moved the
        // sticker rather than leaving a copy behind.
        assertNear(PHOTO, saved.getPixel(cx - 80, cy));
        // Photo colour near the bottom-right corner, far from the sticker, shows the small photo
        // fills the saved view-sized image.
        assertNear(PHOTO, saved.getPixel(saved.getWidth() - 10, saved.getHeight() - 10));

        // The looper clock moves on two seconds before saving again, and the second save must add
        // a file rather than replace the first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        g.saveButton.performClick();
        assertEquals(2, dir.listFiles().length);
    }

    @Test
    public void shareShowsSavedPictureAndSendsItsContentUri() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "TattooPic");
        dir.mkdirs();
        File file = new File(dir, "123.jpg");
        write(solid(30, 20, PHOTO), file);
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("Urisaved", file.getPath())).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.imgShare)).getDrawable()).getBitmap();
        // The shown bitmap keeps the file's own width of 30, with no scaling of the decoded
        // bitmap.
        assertEquals(30, shown.getWidth());
        assertEquals(PHOTO, shown.getPixel(5, 5));

        s.findViewById(R.id.btnShare).performClick();
        // `sharedUri` consumes the chooser intent and checks its action, type, read-permission
        // flag and authority. Opening the Uri through the content resolver then proves the
        // provider maps it back to the saved file.
        InputStream in = s.getContentResolver().openInputStream(UiTest.sharedUri(s));
        assertEquals(PHOTO, BitmapFactory.decodeStream(in).getPixel(5, 5));
        in.close();
    }

    /** A JPEG keeps each channel of a colour to within a few levels. */
    private static void assertNear(int colour, int pixel) {
        // `>>>` binds tighter than `&`, so each pass isolates one byte: blue at shift 0, then
        // green, red and alpha at 24. Each byte is compared with a tolerance of 3, so an expected
        // 0x33 passes against a decoded 0x36 but fails against 0x37.
        for (int shift = 0; shift < 32; shift += 8) {
            assertEquals(colour >>> shift & 0xff, pixel >>> shift & 0xff, 3);
        }
    }

    private static Bitmap solid(int w, int h, int colour) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // `eraseColor` sets every pixel to the colour, alpha included.
        b.eraseColor(colour);
        return b;
    }

    private static void write(Bitmap b, File f) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        // PNG is lossless and ignores the quality argument, so the decoded pixels are exactly the
        // solid colour.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}

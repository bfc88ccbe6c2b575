/*
 * Drives the launcher activity under Robolectric. Each test clicks one of its three buttons and
 * reads the intent that the click started. For the picker and the camera, a test also feeds a
 * result back and checks what the editor activity receives. JUnit builds a new instance for every
 * test method, so the activity and the two-pixel bitmap in the fields are fresh each time. `edit`
 * builds on `click`: it answers the started intent with RESULT_OK and the given data, then asserts
 * that the next started intent targets GalleryActivity.
 */
package com.my.tatoo.myphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Button;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * `setup()` takes the activity through create, start and resume, so its layout is inflated
     * before any `findViewById` call.
     */
    MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * Two pixels wide and one high, opaque red on the left and opaque blue on the right, so a test
     * can tell the left and right sides of a shown image apart.
     */
    Bitmap b = Bitmap.createBitmap(new int[] {0xffff0000, 0xff0000ff}, 2, 1, Bitmap.Config.ARGB_8888);

    Intent click(int id) {
        a.findViewById(id).performClick();
        // Robolectric queues started intents and each call takes one off the queue, so this
        // returns null if the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    Intent edit(int id, Intent data) {
        // `receiveResult` answers the very intent the click started, so `onActivityResult` sees
        // the request code the activity itself used.
        shadowOf(a).receiveResult(click(id), RESULT_OK, data);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void launcherOpens() {
        // Each label is followed by a space, so the expected string ends with a trailing space.
        String texts = "";
        for (int id : new int[] {R.id.btnGallery, R.id.btnCamera, R.id.btnAlbum}) {
            texts += ((Button) a.findViewById(id)).getText() + " ";
        }
        System.out.println("MainActivity offers: " + texts);
        assertEquals("Gallery Camera Album ", texts);
    }

    @Test
    public void pickedFileOpensInEditor() throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "p.png");
        FileOutputStream out = new FileOutputStream(f);
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The picker answers with a file Uri as data, and the editor gets it back as a string
        // extra rather than as intent data.
        Intent i = edit(R.id.btnGallery, new Intent().setData(Uri.fromFile(f)));
        assertEquals(Uri.fromFile(f).toString(), i.getStringExtra("UriImage"));
        GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, i).setup().get();
        // Sampling the middle row at the first and last columns shows that the red and blue halves
        // reach both edges of the capture, in their original order.
        Bitmap shown = g.previewView.capture();
        assertEquals(0xffff0000, shown.getPixel(0, shown.getHeight() / 2));
        assertEquals(0xff0000ff, shown.getPixel(shown.getWidth() - 1, shown.getHeight() / 2));
    }

    @Test
    public void shotOpensInEditor() {
        // The camera result carries its small bitmap under the "data" extra, and the editor
        // receives the same pixels as the BitmapImage parcelable.
        Intent i = edit(R.id.btnCamera, new Intent().putExtra("data", b));
        assertTrue(b.sameAs((Bitmap) i.getParcelableExtra("BitmapImage")));
    }

    @Test
    public void cancelledPickOrShotStartsNothing() {
        Intent pick = click(R.id.btnGallery);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // A cancelled pick and an OK shot with null data must both be ignored. The single null
        // check below covers both, because any editor started by either would still be waiting in
        // the queue.
        shadowOf(a).receiveResult(pick, RESULT_CANCELED, new Intent());
        Intent shot = click(R.id.btnCamera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        shadowOf(a).receiveResult(shot, RESULT_OK, null);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void albumButtonOpensAlbum() {
        assertEquals(AlbumActivity.class.getName(), click(R.id.btnAlbum).getComponent().getClassName());
    }
}

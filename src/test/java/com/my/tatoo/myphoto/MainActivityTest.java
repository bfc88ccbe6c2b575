package com.my.tatoo.myphoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherOpens() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(a.findViewById(R.id.btnAlbum));
    }
    @Test
    public void gallery() throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xff336699);
        Intent i = new Intent().putExtra("BitmapImage", b);
        final GalleryActivity g = Robolectric.buildActivity(GalleryActivity.class, i).setup().get();
        assertEquals(0xff336699, g.previewView.capture().getPixel(1,1));
        g.filterButton.performClick();
        UiTest.tapItem(g.filterRecycler, 6);
        int p = g.previewView.capture().getPixel(1,1);
        System.out.println("SMOKE " + Integer.toHexString(p));
        assertNotEquals(0xff336699, p);
        UiTest.tapItem(g.instaFilterRecycler, 3);
        System.out.println("SMOKE " + g.previewView.getFilter());
        UiTest.tapItem(g.overlayRecycler, 3);
        UiTest.waitUntil(new java.util.concurrent.Callable<Boolean>() { public Boolean call() { return g.overlayImage.getDrawable() != null; }});
        UiTest.tapItem(g.frameRecycler, 11);
        System.out.println("SMOKE " + g.frameImage.getDrawable());
    }
}

// Stand-in for the device's wallpaper service under Robolectric 4.18.1, whose own shadow needs a
// class that SDK 35 lacks: it keeps the bitmap last set as the wallpaper. Registered in
// robolectric.properties.
package device;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaper {
    public static Bitmap wallpaper;

    /**
     * Ignores the crop, backup and which-screen arguments, which Android honours.
     */
    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        return 1;
    }
}

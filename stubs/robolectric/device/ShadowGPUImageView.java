// Stand-in for the GPU under Robolectric, which renders nothing: capture() returns what a device's
// surface holds instead of waiting for a frame that never comes: a bitmap of the view's size with
// the image last set drawn centre-cropped (GPUImage 1.4.0's default ScaleType CENTER_CROP). The
// filter and the rotation stay with the device. Registered in robolectric.properties.
package device;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {
    @RealObject
    private GPUImageView realView;

    @Implementation
    protected Bitmap capture() {
        Bitmap image = ReflectionHelpers.getField(realView.getGPUImage(), "mCurrentBitmap");
        int width = realView.getWidth(), height = realView.getHeight();
        Bitmap surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.max((float) width / image.getWidth(), (float) height / image.getHeight());
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        m.postTranslate((width - image.getWidth() * scale) / 2, (height - image.getHeight() * scale) / 2);
        new Canvas(surface).drawBitmap(image, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return surface;
    }
}

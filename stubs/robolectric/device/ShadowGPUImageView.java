// Stand-in for the GPU under Robolectric, which renders nothing: capture() returns the image last
// set on the view instead of waiting for a frame that never comes. Registered in
// robolectric.properties.
package device;

import android.graphics.Bitmap;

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
        return ReflectionHelpers.getField(realView.getGPUImage(), "mCurrentBitmap");
    }
}

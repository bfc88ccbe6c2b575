// Stand-in for the GPU under Robolectric, which has none: the device reports OpenGL ES 2, so
// GPUImage can be built. Registered for every run in robolectric.properties.
package device;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    /**
     * Always true, where GPUImage checks the device's OpenGL ES version.
     */
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }
}

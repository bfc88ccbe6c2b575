// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Base class: a GPUImage filter built from one fragment shader and the no-op vertex shader.
package org.a;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class s extends GPUImageFilter {

    public s(String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }
}

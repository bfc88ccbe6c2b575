// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Base class: a GPUImage filter whose fragment shader reads the pixel into c and runs the given
// body, which sets gl_FragColor; the vertex shader is GPUImage's no-op one.
package org.a;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class s extends GPUImageFilter {

    public s(String body) {
        super(NO_FILTER_VERTEX_SHADER, "precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + body
                + "}\n");
    }
}

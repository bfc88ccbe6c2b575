// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: high contrast around mid-grey.
package org.a;

import android.content.Context;

public class e extends s {

    public e(Context context) {
        super("precision mediump float;\n"
                + "varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "void main() {\n"
                + "    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    gl_FragColor = vec4(clamp((c.rgb - 0.5) * 1.5 + 0.5, 0.0, 1.0), c.a);\n"
                + "}\n");
    }
}

// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: warm tint (more red, less blue).
package org.a;

import android.content.Context;

public class a extends s {

    public a(Context context) {
        super("    gl_FragColor = vec4(clamp(c.rgb * vec3(1.1, 1.0, 0.85), 0.0, 1.0), c.a);\n");
    }
}

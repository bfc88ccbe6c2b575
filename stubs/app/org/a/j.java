// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: brighten.
package org.a;

import android.content.Context;

public class j extends s {

    public j(Context context) {
        super("    gl_FragColor = vec4(clamp(c.rgb * 1.2 + 0.05, 0.0, 1.0), c.a);\n");
    }
}

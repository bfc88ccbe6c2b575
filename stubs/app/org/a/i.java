// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: negative (inverted colours).
package org.a;

import android.content.Context;

public class i extends s {

    public i(Context context) {
        super("    gl_FragColor = vec4(clamp(1.0 - c.rgb, 0.0, 1.0), c.a);\n");
    }
}

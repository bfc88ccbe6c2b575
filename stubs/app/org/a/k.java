// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: darken.
package org.a;

import android.content.Context;

public class k extends s {

    public k(Context context) {
        super("    gl_FragColor = vec4(clamp(c.rgb * 0.75, 0.0, 1.0), c.a);\n");
    }
}

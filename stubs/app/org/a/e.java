// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: high contrast around mid-grey.
package org.a;

import android.content.Context;

public class e extends s {

    public e(Context context) {
        super("    gl_FragColor = vec4(clamp((c.rgb - 0.5) * 1.5 + 0.5, 0.0, 1.0), c.a);\n");
    }
}

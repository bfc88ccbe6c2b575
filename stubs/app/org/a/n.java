// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: posterize (four levels per channel).
package org.a;

import android.content.Context;

public class n extends s {

    public n(Context context) {
        super("    gl_FragColor = vec4(clamp(floor(c.rgb * 3.999) / 3.0, 0.0, 1.0), c.a);\n");
    }
}

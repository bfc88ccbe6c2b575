// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: purple tint.
package org.a;

import android.content.Context;

public class r extends s {

    public r(Context context) {
        super("    gl_FragColor = vec4(clamp(c.rgb * vec3(1.05, 0.88, 1.1), 0.0, 1.0), c.a);\n");
    }
}

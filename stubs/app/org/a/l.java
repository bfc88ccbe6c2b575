// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: rose tint.
package org.a;

import android.content.Context;

public class l extends s {

    public l(Context context) {
        super("    gl_FragColor = vec4(clamp(c.rgb * vec3(1.08, 0.9, 0.98) + vec3(0.05, 0.0, 0.02), 0.0, 1.0), c.a);\n");
    }
}

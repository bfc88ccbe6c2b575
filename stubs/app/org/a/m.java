// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: green vintage tint.
package org.a;

import android.content.Context;

public class m extends s {

    public m(Context context) {
        super("    gl_FragColor = vec4(clamp(c.rgb * vec3(0.92, 1.08, 0.9), 0.0, 1.0), c.a);\n");
    }
}

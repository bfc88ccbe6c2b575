// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: cool tint (less red, more blue).
package org.a;

import android.content.Context;

public class b extends s {

    public b(Context context) {
        super("    gl_FragColor = vec4(clamp(c.rgb * vec3(0.85, 1.0, 1.12), 0.0, 1.0), c.a);\n");
    }
}

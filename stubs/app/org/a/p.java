// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: high-contrast black and white.
package org.a;

import android.content.Context;

public class p extends s {

    public p(Context context) {
        super("    float y = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    gl_FragColor = vec4(clamp(vec3((y - 0.5) * 1.8 + 0.5), 0.0, 1.0), c.a);\n");
    }
}

// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: saturation boost.
package org.a;

import android.content.Context;

public class h extends s {

    public h(Context context) {
        super("    float y = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    gl_FragColor = vec4(clamp(mix(vec3(y), c.rgb, 1.6), 0.0, 1.0), c.a);\n");
    }
}

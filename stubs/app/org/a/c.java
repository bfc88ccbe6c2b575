// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: sepia.
package org.a;

import android.content.Context;

public class c extends s {

    public c(Context context) {
        super("    vec3 o = vec3(dot(c.rgb, vec3(0.393, 0.769, 0.189)),\n"
                + "                  dot(c.rgb, vec3(0.349, 0.686, 0.168)),\n"
                + "                  dot(c.rgb, vec3(0.272, 0.534, 0.131)));\n"
                + "    gl_FragColor = vec4(clamp(o, 0.0, 1.0), c.a);\n");
    }
}

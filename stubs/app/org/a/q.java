// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: duotone, dark blue to pale yellow by brightness.
package org.a;

import android.content.Context;

public class q extends s {

    public q(Context context) {
        super("    float y = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "    gl_FragColor = vec4(clamp(mix(vec3(0.1, 0.15, 0.4), vec3(1.0, 0.95, 0.7), y), 0.0, 1.0), c.a);\n");
    }
}

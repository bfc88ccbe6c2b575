// Small stand-in written for this project, replacing an unserved third-party filter
// library (class names shrunk as the app's code uses them).
// Treatment: vignette, darkening by distance from the centre.
package org.a;

import android.content.Context;

public class g extends s {

    public g(Context context) {
        super("    float d = distance(textureCoordinate, vec2(0.5, 0.5));\n"
                + "    gl_FragColor = vec4(clamp(c.rgb * (1.0 - 0.7 * smoothstep(0.3, 0.75, d)), 0.0, 1.0), c.a);\n");
    }
}

// Stand-in for the activity library's default scrims, which the code names androidx.activity.n_2;
// no registry serves it under that name.
package androidx.activity;

import android.graphics.Color;

/**
 * The default navigation-bar scrims: a for the light mode, b for the dark mode.
 */
public final class n_2 {

    public static final int a = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int b = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}

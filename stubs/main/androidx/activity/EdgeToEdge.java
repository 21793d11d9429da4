// Stand-in for the activity library's default scrims, which the library keeps internal.
package androidx.activity;

import android.graphics.Color;

/**
 * The default navigation-bar scrims for the light and the dark mode.
 */
public final class EdgeToEdge {

    public static final int DEFAULT_LIGHT_SCRIM = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static final int DEFAULT_DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
}

// Stand-in for the activity library's system-bar style: the app's code calls its constructor,
// which the library's own class keeps private.
package androidx.activity;

import functions.ResourceFlag;

/**
 * A system bar's scrim colours for the light and the dark mode, and the flag that tells the mode.
 */
public final class SystemBarStyle {

    public final int lightScrim;
    public final int darkScrim;
    public final ResourceFlag detectDarkMode;

    public SystemBarStyle(int lightScrim, int darkScrim, ResourceFlag detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}

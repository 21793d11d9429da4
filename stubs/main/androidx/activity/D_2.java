// Stand-in for the activity library's system-bar style, which the code names
// androidx.activity.D_2; no registry serves it under that name.
package androidx.activity;

import functions.ResourceFlag;

/**
 * A system bar's scrim colours for the light and the dark mode, and the flag that tells the mode.
 */
public final class D_2 {

    public final int lightScrim;
    public final int darkScrim;
    public final ResourceFlag detectDarkMode;

    public D_2(int lightScrim, int darkScrim, ResourceFlag detectDarkMode) {
        this.lightScrim = lightScrim;
        this.darkScrim = darkScrim;
        this.detectDarkMode = detectDarkMode;
    }

    public int scrim(boolean dark) {
        return dark ? darkScrim : lightScrim;
    }
}

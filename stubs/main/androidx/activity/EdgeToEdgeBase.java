// Stand-in for the activity library's edge-to-edge version below API 26, which the library keeps
// internal.
package androidx.activity;

import android.view.View;
import android.view.Window;

import edge.EdgeToEdgeStrategy;

/**
 * Lays the window out behind the status and navigation bars and colours each bar with its scrim.
 */
public class EdgeToEdgeBase extends EdgeToEdgeStrategy {

    @Override
    public void setUp(SystemBarStyle statusStyle, SystemBarStyle navigationStyle,
                      Window window, View decorView, boolean statusDark, boolean navigationDark) {
        // Sets no light-bar appearance, unlike the activity library's edge-to-edge setup, which
        // also sets each bar's icon appearance from its dark flag.
        layOutBehindBars(window, decorView);
        window.setStatusBarColor(statusStyle.scrim(statusDark));
        window.setNavigationBarColor(navigationScrim(navigationStyle, navigationDark));
    }

    protected void layOutBehindBars(Window window, View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    protected int navigationScrim(SystemBarStyle style, boolean dark) {
        // Below API 26 the navigation bar's icons are always light, so it keeps the dark scrim.
        return style.darkScrim;
    }
}

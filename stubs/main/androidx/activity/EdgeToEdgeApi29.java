// Stand-in for the activity library's edge-to-edge version for API 29 and up, which the library
// keeps internal.
package androidx.activity;

import android.view.View;
import android.view.Window;

/**
 * From API 29 the system adds no contrast scrim of its own behind the bars.
 */
public class EdgeToEdgeApi29 extends EdgeToEdgeApi28 {

    @Override
    public void setUp(SystemBarStyle statusStyle, SystemBarStyle navigationStyle,
                      Window window, View decorView, boolean statusDark, boolean navigationDark) {
        super.setUp(statusStyle, navigationStyle, window, decorView, statusDark, navigationDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}

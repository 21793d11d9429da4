// Stand-in for the activity library's edge-to-edge version for API 29 and up, which the code
// names androidx.activity.r_2; no registry serves it under that name.
package androidx.activity;

import android.view.View;
import android.view.Window;

/**
 * From API 29 the system adds no contrast scrim of its own behind the bars.
 */
public class r_2 extends q_2 {

    @Override
    public void setUp(D_2 statusStyle, D_2 navigationStyle, Window window, View decorView,
                      boolean statusDark, boolean navigationDark) {
        super.setUp(statusStyle, navigationStyle, window, decorView, statusDark, navigationDark);
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}

// Stand-in for the activity library's edge-to-edge version for API 30 and up, which the library
// keeps internal.
package androidx.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * From API 30 the window itself stops fitting the system bars, and the cutout mode is "always".
 */
public class EdgeToEdgeApi30 extends EdgeToEdgeApi29 {

    @Override
    protected void layOutBehindBars(Window window, View decorView) {
        window.setDecorFitsSystemWindows(false);
    }

    @Override
    protected int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}

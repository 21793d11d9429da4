// Stand-in for the activity library's edge-to-edge version for API 28 and up, which the library
// keeps internal.
package androidx.activity;

import android.view.Window;
import android.view.WindowManager;

/**
 * From API 28 the window is also laid out into the display cutout.
 */
public class EdgeToEdgeApi28 extends EdgeToEdgeApi26 {

    @Override
    public void adjustWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = cutoutMode();
        window.setAttributes(attributes);
    }

    protected int cutoutMode() {
        return WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}

/*
 * Base for the per-level edge-to-edge setups: setUp takes both bar styles, their dark flags, the
 * window and its decor view, and adjustWindow does nothing unless a level overrides it.
 */
package edge;

import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

/**
 * Draws the window edge to edge. Its versions by API level (androidx.activity EdgeToEdgeBase to
 * EdgeToEdgeApi30) each add what their level allows.
 */
public abstract class EdgeToEdgeStrategy {

    public abstract void setUp(SystemBarStyle statusStyle, SystemBarStyle navigationStyle,
                               Window window, View decorView,
                               boolean statusDark, boolean navigationDark);

    public void adjustWindow(Window window) {
    }

    /**
     * The view with that id in the tree under root, or null.
     */
    public static View findChildView(View root, int id) {
        // root itself is matched too, since View.findViewById checks its own id first.
        return root.findViewById(id);
    }
}

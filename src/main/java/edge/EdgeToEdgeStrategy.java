package edge;

import android.view.View;
import android.view.Window;

import androidx.activity.D_2;

/**
 * Draws the window edge to edge. Its versions by API level (androidx.activity o_2 to s_2) each add
 * what their level allows.
 */
public abstract class EdgeToEdgeStrategy {

    public abstract void setUp(D_2 statusStyle, D_2 navigationStyle, Window window, View decorView,
                               boolean statusDark, boolean navigationDark);

    public void adjustWindow(Window window) {
    }

    /**
     * The view with that id in the tree under root, or null.
     */
    public static View findChildView(View root, int id) {
        return root.findViewById(id);
    }
}

// Stand-in for the activity library's edge-to-edge version for API 26 and up, which the library
// keeps internal.
package androidx.activity;

/**
 * From API 26 the navigation bar takes the scrim of the mode.
 */
public class EdgeToEdgeApi26 extends EdgeToEdgeBase {

    @Override
    protected int navigationScrim(SystemBarStyle style, boolean dark) {
        return style.scrim(dark);
    }
}

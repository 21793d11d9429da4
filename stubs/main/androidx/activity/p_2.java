// Stand-in for the activity library's edge-to-edge version for API 26 and up, which the code
// names androidx.activity.p_2; no registry serves it under that name.
package androidx.activity;

/**
 * From API 26 the navigation bar takes the scrim of the mode.
 */
public class p_2 extends o_2 {

    @Override
    protected int navigationScrim(D_2 style, boolean dark) {
        return style.scrim(dark);
    }
}

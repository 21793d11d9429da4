/*
 * Wraps one view; WindowInsetsHelper keeps it beside the window.
 */
package keyboard;

import android.view.View;

/**
 * The view whose window the insets helpers act on.
 */
public final class KeyboardController {

    public final View view;

    public KeyboardController(View view) {
        this.view = view;
    }
}

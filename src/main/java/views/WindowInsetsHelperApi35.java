/*
 * Empties setSystemUiFlag, so the inherited setters, which still call it through super, end up
 * changing only the insets controller.
 */
package views;

import android.view.Window;

import keyboard.KeyboardController;

/**
 * From API 35 the insets controller alone holds the appearance; the deprecated flags are left
 * alone.
 */
public final class WindowInsetsHelperApi35 extends WindowInsetsHelperApi30 {

    public WindowInsetsHelperApi35(Window window, KeyboardController keyboardController) {
        super(window, keyboardController);
    }

    @Override
    protected void setSystemUiFlag(int flag, boolean on) {
    }
}

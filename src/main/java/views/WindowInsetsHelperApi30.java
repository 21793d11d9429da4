/*
 * Each setter calls up the chain first, which sets the legacy flag through setSystemUiFlag, and
 * then sets the matching appearance bit on the insets controller.
 */
package views;

import android.view.Window;
import android.view.WindowInsetsController;

import keyboard.KeyboardController;

/**
 * API 30 sets the appearance on the window's insets controller; the older flags are kept in step
 * with it.
 */
public class WindowInsetsHelperApi30 extends WindowInsetsHelperApi26 {

    public WindowInsetsHelperApi30(Window window, KeyboardController keyboardController) {
        super(window, keyboardController);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        super.setAppearanceLightStatusBars(light);
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        super.setAppearanceLightNavigationBars(light);
        setAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    private void setAppearance(int appearance, boolean on) {
        // The mask names only this bit, so other appearance bits are untouched; on sets it, and
        // off passes 0 and clears it.
        window.getInsetsController().setSystemBarsAppearance(on ? appearance : 0, appearance);
    }
}

/*
 * Inherits the status-bar flag handling and adds the navigation flag through the same
 * setSystemUiFlag, so a subclass that empties that method silences both.
 */
package views;

import android.view.View;
import android.view.Window;

import keyboard.KeyboardController;

/**
 * API 26 added the navigation bar's light appearance flag.
 */
public class WindowInsetsHelperApi26 extends WindowInsetsHelper {

    public WindowInsetsHelperApi26(Window window, KeyboardController keyboardController) {
        super(window, keyboardController);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}

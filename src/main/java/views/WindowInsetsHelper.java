/*
 * Base of a chain of per-level helpers (Api26, Api30, Api35) that each override only what their
 * level changes; every write to the decor view goes through setSystemUiFlag, which subclasses can
 * replace.
 */
package views;

import android.view.View;
import android.view.Window;

import insets.InsetsAppearance;

import keyboard.KeyboardController;

/**
 * Below API 26: the status bar's light appearance is a system UI flag on the decor view, and the
 * navigation bar has none.
 */
public class WindowInsetsHelper implements InsetsAppearance {

    public final Window window;
    public final KeyboardController keyboardController;

    public WindowInsetsHelper(Window window, KeyboardController keyboardController) {
        this.window = window;
        this.keyboardController = keyboardController;
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        setSystemUiFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
    }

    protected void setSystemUiFlag(int flag, boolean on) {
        View decorView = window.getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        // Only the given bit changes: on ORs it in, off ANDs with its complement, and all other
        // visibility flags are kept.
        decorView.setSystemUiVisibility(on ? visibility | flag : visibility & ~flag);
    }
}

/*
 * Runs the base install, which swaps in the app theme, and then hooks the platform splash's exit;
 * getSplashScreen exists only from API 31, so this class is meant for those levels.
 */
package adapters;

import android.window.SplashScreenView;

import com.zalvazo.app.MainActivity;

import splash.SplashScreenController;

/**
 * From API 31 the platform draws the launch splash itself (Activity.getSplashScreen).
 */
public final class SplashScreenApi31 extends SplashScreenController {

    public SplashScreenApi31(MainActivity activity) {
        super(activity);
    }

    @Override
    public void install() {
        super.install();
        // The platform's splash view is removed as soon as the held draw is let go, so the page
        // shows at once.
        activity.getSplashScreen().setOnExitAnimationListener(SplashScreenView::remove);
    }
}

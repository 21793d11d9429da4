package adapters;

import android.window.SplashScreenView;

import com.zalvazo.app.MainActivity;

import splash.EdgeToEdgeController;

/**
 * From API 31 the platform draws the launch splash itself (Activity.getSplashScreen).
 */
public final class EdgeToEdgeApi31 extends EdgeToEdgeController {

    public EdgeToEdgeApi31(MainActivity activity) {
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

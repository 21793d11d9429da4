/*
 * install swaps the theme, and setKeepCondition then looks up the content view and adds this
 * object as its pre-draw listener. From then on every draw asks the condition, and the first draw
 * allowed removes the listener, so later draws aren't checked.
 */
package splash;

import android.view.View;
import android.view.ViewTreeObserver;

import com.zalvazo.app.MainActivity;
import com.zalvazo.app.R;

/**
 * The launch splash: the manifest starts MainActivity in the launch theme, and the content's
 * first draw is held while the keep condition says the page is loading.
 */
public class SplashScreenController implements ViewTreeObserver.OnPreDrawListener {

    public final MainActivity activity;
    public SplashKeepCondition keepCondition;
    public View content;

    public SplashScreenController(MainActivity activity) {
        this.activity = activity;
    }

    public void install() {
        // The app's theme replaces the launch theme before any view is made.
        activity.setTheme(R.style.AppTheme);
    }

    /**
     * keepCondition is set before the listener is added, so onPreDraw never sees it null.
     */
    public void setKeepCondition(SplashKeepCondition condition) {
        this.keepCondition = condition;
        this.content = activity.findViewById(android.R.id.content);
        this.content.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public final boolean onPreDraw() {
        // A false answer cancels the draw, so the splash stays until the page is ready.
        if (keepCondition.isPageLoading()) {
            return false;
        }
        content.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}

/*
 * Turns a Resources into a Boolean night-mode flag through evaluate, and pads the view it is set
 * on by the system-bar insets through onApplyWindowInsets; neither method reads kind.
 */
package adapters;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowInsets;

import functions.ResourceFlag;

public final class CallbackAdapter implements ResourceFlag, View.OnApplyWindowInsetsListener {

    // 4: the root's insets listener, 5: whether a Resources is in night mode
    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object evaluate(Object value) {
        // TRUE when the Resources are in night mode, so the bars take their dark scrim.
        int uiMode = ((Resources) value).getConfiguration().uiMode;
        // The mask drops the type bits, so UI_MODE_TYPE_NORMAL | UI_MODE_NIGHT_YES gives TRUE and
        // UI_MODE_NIGHT_NO gives FALSE; a value that isn't a Resources makes the cast throw.
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        // The root is padded by the system bars, so the WebView and the error view sit inside
        // them while the window is drawn edge to edge.
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}

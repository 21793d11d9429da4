/*
 * Sets a view's insets listener, replacing any listener set before.
 */
package views;

import android.view.View;

public final class ViewSupport {

    public static void setInsetsListener(View view, View.OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener);
    }
}

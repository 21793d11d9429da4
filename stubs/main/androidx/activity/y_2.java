// Stand-in for the activity library's platform back callback, which the code names
// androidx.activity.y_2; no registry serves it under that name.
package androidx.activity;

import android.window.OnBackInvokedCallback;

/**
 * Hands the platform's back invocation (API 33 and up) to a back dispatcher.
 */
public final class y_2 implements OnBackInvokedCallback {

    public final Runnable onBack;

    public y_2(Runnable onBack) {
        this.onBack = onBack;
    }

    @Override
    public void onBackInvoked() {
        onBack.run();
    }
}

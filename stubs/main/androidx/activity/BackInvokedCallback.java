// Stand-in for the activity library's platform back callback, which the library keeps internal to
// its back dispatcher.
package androidx.activity;

import android.window.OnBackInvokedCallback;

/**
 * Hands the platform's back invocation (API 33 and up) to a back dispatcher.
 */
public final class BackInvokedCallback implements OnBackInvokedCallback {

    public final Runnable onBack;

    public BackInvokedCallback(Runnable onBack) {
        this.onBack = onBack;
    }

    @Override
    public void onBackInvoked() {
        onBack.run();
    }
}

/*
 * Runnable posted to MainActivity's main handler that performs one of four actions, chosen by the
 * code given at construction. Network loss shows error 1 when nothing has loaded yet. Network
 * availability schedules a delayed action 2. Action 2 reloads the page if an error is still
 * showing and the active network reports both required capabilities. Any other code marks content
 * ready. The actions share the activity's errorState, and the activity's binding must be set
 * before code 0 runs.
 */
package app.webview;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.webkit.WebSettings;

import com.zalvazo.app.MainActivity;

import checks.Preconditions;

public final class DeferredAction implements Runnable {

    // 0: network lost, 1: network available, 2: reload once the network is validated, other: mark content ready
    public final int action;
    public final MainActivity activity;

    public DeferredAction(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Turns on Safe Browsing, the WebView setting that API 26 added.
     */
    public static void configure(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainActivity activity = this.activity;
                if (activity.binding == null) {
                    Preconditions.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The error appears only when the WebView has no page URL and no error is already
                // showing. A connection lost while a page is on screen leaves that page visible,
                // and an existing error screen is not replaced.
                if (activity.binding.webView.getUrl() == null
                        && activity.errorState == MainActivity.STATE_NONE) {
                    activity.showError(1);
                }
                break;
            case 1:
                activity = this.activity;
                if (activity.errorState != MainActivity.STATE_NONE) {
                    // A new network matters only while an error screen is up. The action 2 check
                    // then runs 600 ms later on the same handler, giving the network time before
                    // its capabilities are read.
                    activity.mainHandler.postDelayed(new DeferredAction(activity, 2), 600L);
                }
                break;
            case 2:
                activity = this.activity;
                if (activity.errorState != MainActivity.STATE_NONE) {
                    // The service, the active network or its capabilities can each be null. Any
                    // null, or a missing capability, leaves the error showing with no reload.
                    ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
                    if (cm != null) {
                        Network network = cm.getActiveNetwork();
                        if (network != null) {
                            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                            if (caps != null && caps.hasCapability(12) && caps.hasCapability(16)) {
                                activity.reloadPage();
                            }
                        }
                    }
                }
                break;
            default:
                this.activity.contentReady = true;
        }
    }
}

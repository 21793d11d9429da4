/*
 * Network callback that relays connectivity changes to MainActivity. Availability posts
 * DeferredAction 1 and loss posts DeferredAction 0, both through the activity's main handler, so
 * the actions run there rather than on the thread delivering the callback. When the owner's target
 * activity is null, nothing is posted.
 */
package app.webview;

import android.net.ConnectivityManager;
import android.net.Network;

import com.zalvazo.app.MainActivity;

import checks.Preconditions;

public final class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {

    public final ActivityLaunchBuilder owner;

    public NetworkCallbackImpl(ActivityLaunchBuilder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        Preconditions.checkNotNullParameter(network, "network");
        MainActivity mainactivity = owner.target;
        if (mainactivity != null) {
            mainactivity.mainHandler.post(new DeferredAction(mainactivity, 1));
        }
    }

    @Override
    public final void onLost(Network network) {
        Preconditions.checkNotNullParameter(network, "network");
        MainActivity mainactivity = owner.target;
        if (mainactivity != null) {
            mainactivity.mainHandler.post(new DeferredAction(mainactivity, 0));
        }
    }
}

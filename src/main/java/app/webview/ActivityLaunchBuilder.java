/*
 * The two constructors fill different fields: the no-argument form leaves the monitor fields null
 * and serves only build, while the activity form binds the ConnectivityManager and a
 * NetworkCallbackImpl that points back to this object.
 */
package app.webview;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.zalvazo.app.MainActivity;

import launch.LaunchRequest;

/**
 * Made with no argument, it builds the browser intent for links that leave the site. Made with
 * the activity, it is the network monitor that MainActivity registers while it is started, and
 * target is the activity it reports to.
 */
public final class ActivityLaunchBuilder {

    public ConnectivityManager connectivityManager;
    public NetworkCallbackImpl callback;
    public boolean registered;
    public MainActivity target;

    public ActivityLaunchBuilder() {
    }

    public ActivityLaunchBuilder(MainActivity activity) {
        this.connectivityManager = activity.getSystemService(ConnectivityManager.class);
        this.callback = new NetworkCallbackImpl(this);
    }

    public final LaunchRequest build() {
        // The session extra asks the browser for a Custom Tab; no session binder goes with it.
        Bundle extras = new Bundle();
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.putExtras(extras);
        // Each call gives a new ACTION_VIEW intent with no data Uri and null options, so requests
        // never share an intent or Bundle.
        return new LaunchRequest(intent, null);
    }
}

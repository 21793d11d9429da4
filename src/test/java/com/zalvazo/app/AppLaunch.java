/*
 * Test helpers that fake the network before MainActivity is built, so the activity sees that
 * network from its first callback, and that build WebResourceRequest objects for client calls.
 */
package com.zalvazo.app;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Map;

/**
 * Starts MainActivity under Robolectric on a network that has internet access (12) and, when
 * validated, is validated (16).
 */
final class AppLaunch {

    static ConnectivityManager connectivity() {
        return RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    }

    static void setNetwork(boolean validated) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(12);
        if (validated) {
            shadowOf(capabilities).addCapability(16);
        }
        // The capabilities are attached to the current active network, so queries on it return
        // them.
        shadowOf(connectivity()).setNetworkCapabilities(connectivity().getActiveNetwork(), capabilities);
    }

    static ActivityController<MainActivity> controller(boolean validated) {
        setNetwork(validated);
        // setup() drives create, start and resume, so the activity comes back resumed and visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static MainActivity start(boolean validated) {
        return controller(validated).get();
    }

    static WebResourceRequest request(String url, boolean mainFrame) {
        // Every request is a GET with a user gesture, no redirect and no headers; only the url and
        // the main-frame flag vary.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }
}

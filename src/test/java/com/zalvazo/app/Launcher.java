/*
 * Starts the activity on a validated network and prints the URL the WebView was last asked to
 * load, plus the error title when the error container is visible. It asserts nothing, so it only
 * reports what the screen holds and never fails on it.
 */
package com.zalvazo.app;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the Android host here, starts MainActivity on a validated network, and
 * this prints what the screen shows. Run with: mvn -B -ntp test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        MainActivity activity = AppLaunch.start(true);
        // getLastLoadedUrl gives null when the WebView was never asked to load, so null here means
        // no load happened.
        System.out.println("WebView asked to load: " + shadowOf(activity.binding.webView).getLastLoadedUrl());
        if (activity.binding.errorContainer.getVisibility() == View.VISIBLE) {
            System.out.println("Error shown: " + activity.binding.errorTitle.getText());
        }
    }
}

/*
 * Checks what the activity shows for each state of the network and the page: the home-page load,
 * the error screens and their titles, retry, pull-to-refresh, network callbacks, progress, web
 * permissions, saved state and the recents entry. shownError() reduces the error screen to its
 * title text, or to null when the container is not visible, so every error assertion compares
 * strings read from the activity's resources. error() builds a WebResourceError with a fixed
 * description and a chosen code, which lets tests feed the client any failure code without a real
 * load.
 */
package com.zalvazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import tuples.UnknownErrorStateException;

@RunWith(RobolectricTestRunner.class)
public class PageScreenTest {

    private static String shownError(MainActivity activity) {
        if (activity.binding.errorContainer.getVisibility() != View.VISIBLE) {
            return null;
        }
        return activity.binding.errorTitle.getText().toString();
    }

    private static WebResourceError error(int code) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return "failed"; }
        };
    }

    @Test
    public void launchLoadsTheHomePageOnlyOnAValidatedNetwork() {
        // On a validated network the home page loads and no error shows. On an unvalidated network
        // nothing is loaded at all, and the offline screen shows both its title and its subtitle.
        MainActivity online = AppLaunch.start(true);
        assertEquals("https://demostore.example/", shadowOf(online.binding.webView).getLastLoadedUrl());
        assertNull(shownError(online));

        MainActivity offline = AppLaunch.start(false);
        assertNull(shadowOf(offline.binding.webView).getLastLoadedUrl());
        assertEquals(offline.getString(R.string.retry_offline_title), shownError(offline));
        assertEquals(offline.getString(R.string.retry_offline_subtitle), offline.binding.errorSubtitle.getText().toString());
    }

    @Test
    public void errorScreensFollowTheFailureAndHideWhenAPageStarts() {
        MainActivity activity = AppLaunch.start(true);
        WebView webView = activity.binding.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String page = "https://demostore.example/";

        // A failure on a request built with false, and a 404 on the page itself, both leave the
        // screen clear; only the cases below bring up an error.
        client.onReceivedError(webView, AppLaunch.request(page + "app.js", false), error(-2));
        client.onReceivedHttpError(webView, AppLaunch.request(page, true),
                new WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null));
        assertNull(shownError(activity));

        // Each of these codes shows the offline title, and onPageStarted hides it again; the loop
        // checks that the hide works every time, not only once.
        int[] offlineCodes = {-10, -8, -2, -6, -5};
        for (int code : offlineCodes) {
            client.onReceivedError(webView, AppLaunch.request(page, true), error(code));
            assertEquals(activity.getString(R.string.retry_offline_title), shownError(activity));
            client.onPageStarted(webView, page, null);
            assertNull(shownError(activity));
        }
        // -1 is not among the offline codes above, so it falls through to the server title.
        client.onReceivedError(webView, AppLaunch.request(page, true), error(-1));
        assertEquals(activity.getString(R.string.retry_server_title), shownError(activity));
        // Starting the page clears the error before the next case, so each assertion sees only its
        // own failure.
        client.onPageStarted(webView, page, null);

        // A 503, unlike the 404 above, shows the server title.
        client.onReceivedHttpError(webView, AppLaunch.request(page, true),
                new WebResourceResponse("text/html", "utf-8", 503, "Unavailable", null, null));
        assertEquals(activity.getString(R.string.retry_server_title), shownError(activity));
        client.onPageStarted(webView, page, null);

        // An SSL error shows the launch error with its own subtitle; the certificate is null and
        // the handler is new, so the test depends only on the error reaching the client.
        client.onReceivedSslError(webView, new SslErrorHandler(), new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, page));
        assertEquals(activity.getString(R.string.error_launch_title), shownError(activity));
        assertEquals(activity.getString(R.string.error_launch_subtitle), activity.binding.errorSubtitle.getText().toString());

        // showError rejects state 4 by throwing UnknownErrorStateException instead of showing
        // anything.
        assertThrows(UnknownErrorStateException.class, () -> activity.showError(4));
    }

    @Test
    public void retryReloadsOnlyOnAValidatedNetwork() {
        MainActivity activity = AppLaunch.start(false);
        // A retry while offline only toasts retry_still_offline and leaves the offline screen in
        // place.
        activity.binding.retryButton.performClick();
        assertEquals(activity.getString(R.string.retry_still_offline), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.retry_offline_title), shownError(activity));

        // setNetwork(true) changes the network the next retry sees, so the same activity now hides
        // the error and loads the home page.
        AppLaunch.setNetwork(true);
        activity.binding.retryButton.performClick();
        assertNull(shownError(activity));
        assertEquals("https://demostore.example/", shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void pullToRefreshReloadsThePage() {
        MainActivity activity = AppLaunch.start(true);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so the test reads
        // it by reflection to fire a refresh without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener listener =
                ReflectionHelpers.getField(activity.binding.swipeRefresh, "mListener");
        listener.onRefresh();
        // Exactly one reload: the launch's own load went through loadUrl, which this count does
        // not include.
        assertEquals(1, shadowOf(activity.binding.webView).getReloadInvocations());
    }

    @Test
    public void networkChangesShowOfflineOrReloadWhenValidated() {
        // A restored activity has loaded nothing yet, and shows no error on a validated network.
        AppLaunch.setNetwork(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        // The activity registers one network callback, as the saved-state test shows, so the first
        // callback found belongs to this activity.
        ConnectivityManager.NetworkCallback callback = shadowOf(AppLaunch.connectivity()).getNetworkCallbacks().iterator().next();

        callback.onLost(AppLaunch.connectivity().getActiveNetwork());
        // The main looper is idled before the check, so the screen is read after any work the
        // callback posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.retry_offline_title), shownError(activity));

        callback.onAvailable(AppLaunch.connectivity().getActiveNetwork());
        // After onAvailable nothing loads at 599 ms, and the home page loads at 600 ms, when the
        // error also hides; the reload therefore waits 600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertNull(shadowOf(activity.binding.webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(shownError(activity));
        assertEquals("https://demostore.example/", shadowOf(activity.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void progressBarFollowsLoadingAndWebPermissionsAreDenied() {
        MainActivity activity = AppLaunch.start(true);
        WebView webView = activity.binding.webView;
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        // The bar shows at progress 40 and hides at 100.
        client.onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        client.onProgressChanged(webView, 100);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());

        // denied[0] records deny() on the camera request, and denied[1] records a geolocation
        // answer that neither allows nor remembers; both must hold.
        boolean[] denied = new boolean[2];
        client.onPermissionRequest(new PermissionRequest() {
            public android.net.Uri getOrigin() { return null; }
            public String[] getResources() { return new String[] {RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { }
            public void deny() { denied[0] = true; }
        });
        client.onGeolocationPermissionsShowPrompt("https://demostore.example", new GeolocationPermissions.Callback() {
            public void invoke(String origin, boolean allow, boolean retain) { denied[1] = !allow && !retain; }
        });
        assertTrue(denied[0] && denied[1]);
    }

    @Test
    public void savedStateRestoresWithoutReloadingAndTheNetworkCallbackFollowsStartAndStop() {
        // The controller's activity is started, so one network callback is registered; stopping it
        // removes that callback, so the callback lives only between start and stop.
        ActivityController<MainActivity> controller = AppLaunch.controller(true);
        assertEquals(1, shadowOf(AppLaunch.connectivity()).getNetworkCallbacks().size());
        Bundle saved = new Bundle();
        // The bundle is filled before pause and stop, and the new activity is then built from it.
        controller.saveInstanceState(saved).pause().stop();
        assertTrue(shadowOf(AppLaunch.connectivity()).getNetworkCallbacks().isEmpty());

        // Set up from the saved bundle, the new activity loads nothing, yet it still injects the
        // download-hiding script.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
        assertNull(shadowOf(restored.binding.webView).getLastLoadedUrl());
        assertTrue(shadowOf(restored.binding.webView).getLastEvaluatedJavascript().contains("hide-download"));
    }

    @Test
    public void recentsEntryCarriesTheLabelAndIcon() {
        MainActivity activity = AppLaunch.start(true);
        // Activity keeps its TaskDescription in the private field mTaskDescription, so reflection
        // reads what was last set for the recents entry.
        ActivityManager.TaskDescription description = ReflectionHelpers.getField(activity, "mTaskDescription");
        assertEquals(activity.getString(R.string.app_name), description.getLabel());
        // The description carries the icon as a resource id, not as a bitmap.
        assertEquals(0x7f0d0000, description.getIconResource());
    }
}

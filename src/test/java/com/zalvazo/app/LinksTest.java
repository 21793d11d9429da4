/*
 * Drives the activity's WebViewClient, download listener and page callbacks directly with
 * hand-built requests, and checks which URLs stay in the WebView and which leave it. overrides()
 * returns the client's answer for a URL: false keeps the load in the WebView, and true means the
 * app handled or blocked it. nextStarted() pops the next Intent the activity started, so tests
 * read the intents in order, and null means none was started. Each test gets a fresh activity from
 * the field initialisers, because JUnit builds a new instance for every test method.
 */
package com.zalvazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    private final MainActivity activity = AppLaunch.start(true);
    private final WebView webView = activity.binding.webView;
    private final WebViewClient client = shadowOf(webView).getWebViewClient();

    private boolean overrides(String url) {
        return client.shouldOverrideUrlLoading(webView, AppLaunch.request(url, true));
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void siteLinksStayAndOtherHostsOpenACustomTab() {
        // The host match ignores case and accepts a subdomain, so m.DemoStore.example stays in the
        // WebView too, and neither load starts an activity.
        assertFalse(overrides("https://demostore.example/shop"));
        assertFalse(overrides("https://m.DemoStore.example/cart"));
        assertNull(nextStarted());

        // notdemostore.example ends with the site's name but is another host, so the site match
        // cannot be a plain suffix test on the host.
        for (String url : new String[] {"https://other.example/page", "https://notdemostore.example/"}) {
            assertTrue(overrides(url));
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(Uri.parse(url), intent.getData());
            // The session extra shows that the view is launched as a Custom Tab, not as a plain
            // browser view.
            assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"));
        }
    }

    @Test
    public void systemLinksOpenOutsideOrToastWhenNothingTakesThem() {
        // Each system scheme leaves the WebView as a view intent that carries the same URI.
        for (String url : new String[] {"mailto:shop@demostore.example", "tel:123", "sms:123", "geo:0,0", "market://details?id=x"}) {
            assertTrue(overrides(url));
            assertEquals(Uri.parse(url), nextStarted().getData());
        }
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which is how the test reaches the path where nothing takes the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(overrides("tel:123"));
        // The failed start ends in the no_browser_available toast rather than an exception
        // reaching the test.
        assertEquals(activity.getString(R.string.no_browser_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appLinksStartOnlyBrowsableIntentsThenTheStoreThenToast() {
        // The component and package named in the intent: URL do not survive: the started intent is
        // browsable and has neither a component nor a selector.
        assertTrue(overrides("intent://scan/#Intent;scheme=zxing;package=com.example.scanner;component=com.example.scanner/.Scan;end"));
        Intent intent = nextStarted();
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(intent.getComponent());
        assertNull(intent.getSelector());
        // App schemes open as view intents of their own URI while any activity may take them.
        for (String url : new String[] {"whatsapp://send?text=hi", "tg://resolve", "viber://chat", "line://msg"}) {
            assertTrue(overrides(url));
            assertEquals(Uri.parse(url), nextStarted().getData());
        }

        // From here only the store intent registered below resolves, so the app link itself fails
        // and the app falls back to the store page of the app's package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new android.content.pm.ActivityInfo();
        storeApp.activityInfo.packageName = "store.app";
        storeApp.activityInfo.name = "Store";
        String[][] linkAndApp = {{"viber://chat", "com.viber.voip"}, {"whatsapp://send?text=hi", "com.whatsapp"},
                {"intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end", "com.example.scanner"}};
        for (String[] pair : linkAndApp) {
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pair[1]));
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, storeApp);
            assertTrue(overrides(pair[0]));
            assertEquals(store.getData(), nextStarted().getData());
            // Removing each store resolver after its pair leaves none registered once the loop
            // ends.
            shadowOf(activity.getPackageManager()).removeResolveInfosForIntent(store, "store.app");
        }

        // With neither the app nor its store page resolvable, the link ends in a toast whose text
        // is this string resource.
        assertTrue(overrides("viber://chat"));
        assertEquals(activity.getString(0x7f0f00a7), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webSchemesStayAndUnknownOnesAreBlocked() {
        // These schemes stay in the WebView; the URL is passed as the assertion message, so a
        // failure names the scheme that broke.
        for (String url : new String[] {"blob:https://demostore.example/1", "data:text/plain,hi", "about:blank", "javascript:void(0)"}) {
            assertFalse(url, overrides(url));
        }
        // A relative path and ftp: are both blocked, and the null from nextStarted shows that
        // neither one started an activity.
        assertTrue(overrides("/relative/page"));
        assertTrue(overrides("ftp://demostore.example/file"));
        assertNull(nextStarted());
    }

    @Test
    public void downloadPathsAreBlockedAndHidden() {
        // Any path that ends in a download segment is blocked, whatever its case, its depth or its
        // trailing slashes, but downloads is a different segment and loads normally.
        assertTrue(overrides("https://demostore.example/Download//"));
        assertTrue(overrides("https://demostore.example/app/download"));
        assertFalse(overrides("https://demostore.example/downloads"));

        // If a download page still finishes loading, the client sends the WebView back to the site
        // root.
        client.onPageFinished(webView, "https://demostore.example/download");
        assertEquals("https://demostore.example/", shadowOf(webView).getLastLoadedUrl());

        // Each of these three callbacks must inject the script that hides download links.
        Runnable[] injections = {
                () -> client.onPageStarted(webView, "https://demostore.example/a", null),
                () -> client.doUpdateVisitedHistory(webView, "https://demostore.example/b", false),
                () -> client.onPageFinished(webView, "https://demostore.example/b")};
        for (Runnable injection : injections) {
            // Evaluating an empty script first resets getLastEvaluatedJavascript, so a pass proves
            // that this callback injected the script, not an earlier one.
            webView.evaluateJavascript("", null);
            injection.run();
            assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("demo-app-hide-download"));
        }
    }

    @Test
    public void pageDownloadsGoToTheBrowser() {
        // The arguments are the URL, user agent, content disposition, MIME type and length; the
        // activity answers with a plain view intent for the URL, leaving the download to the
        // browser.
        shadowOf(webView).getDownloadListener().onDownloadStart(
                "https://demostore.example/files/a.pdf", "agent", "attachment", "application/pdf", 10L);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://demostore.example/files/a.pdf"), intent.getData());
    }
}

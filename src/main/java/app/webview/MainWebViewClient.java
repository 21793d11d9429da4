/*
 * WebView client for MainActivity. A starting page clears any error and shows the progress bar. A
 * script hiding download links is injected on page start, on page finish and on each history
 * update. A finished download page is redirected to the site's home page. Main-frame load
 * failures, 5xx responses and certificate errors become error screens 1, 2 or 3, and the refresh
 * spinner is stopped. Navigation is routed by scheme and host: site links load in place, other web
 * links and app schemes go to other apps, and unknown schemes are blocked.
 */
package app.webview;

import launch.LaunchRequest;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.zalvazo.app.MainActivity;

import java.util.Locale;

import text.TextMatch;
import checks.Preconditions;

public final class MainWebViewClient extends WebViewClient {

    public final MainActivity activity;

    public MainWebViewClient(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The script adds one style element, found again by its id, that hides anchors whose href is
     * or ends with /download. It also hides matching anchors present now. A window flag lets only
     * one MutationObserver be attached per page, so repeated injection re-applies the rules
     * without stacking observers.
     */
    private static final String HIDE_DOWNLOAD_NAV_JS =
            "(function(){\n" +
            "  function apply(){\n" +
            "    var styleId = 'demo-app-hide-download';\n" +
            "    var style = document.getElementById(styleId);\n" +
            "    if (!style) {\n" +
            "      style = document.createElement('style');\n" +
            "      style.id = styleId;\n" +
            "      style.textContent =\n" +
            "        'a.desktop-nav__mobile-only[href=\"/download\"],' +\n" +
            "        'a[href=\"/download\"],a[href=\"/download/\"],' +\n" +
            "        'a[href$=\"/download\"],a[href$=\"/download/\"]' +\n" +
            "        '{display:none!important;visibility:hidden!important;' +\n" +
            "        'pointer-events:none!important}';\n" +
            "      (document.head || document.documentElement).appendChild(style);\n" +
            "    }\n" +
            "    document.querySelectorAll(\n" +
            "      'a.desktop-nav__mobile-only[href=\"/download\"],' +\n" +
            "      'a[href=\"/download\"],a[href=\"/download/\"],' +\n" +
            "      'a[href$=\"/download\"],a[href$=\"/download/\"]'\n" +
            "    ).forEach(function(el){\n" +
            "      el.style.setProperty('display','none','important');\n" +
            "      el.setAttribute('hidden','');\n" +
            "      el.setAttribute('aria-hidden','true');\n" +
            "    });\n" +
            "  }\n" +
            "  apply();\n" +
            "  if (!window.__demoHideDownloadNav) {\n" +
            "    window.__demoHideDownloadNav = true;\n" +
            "    new MutationObserver(apply)\n" +
            "      .observe(document.documentElement,{childList:true,subtree:true});\n" +
            "  }\n" +
            "})();";

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // Starts with no URL or about:blank return here, so they leave the error state and
        // progress bar as they are.
        if (url == null || url.equals("about:blank")) {
            return;
        }

        this.activity.hideError();

        if (this.activity.binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.activity.binding.progressBar.setVisibility(View.VISIBLE);

        if (view != null) {
            view.evaluateJavascript(HIDE_DOWNLOAD_NAV_JS, null);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        MainActivity activity = this.activity;

        if (activity.binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The pull-to-refresh spinner stops on every finish, including the download redirect
        // below.
        activity.binding.swipeRefresh.setRefreshing(false);

        // Finishing on a download path sends the view to the home page and returns early. That
        // page therefore does not set contentReady, and the script is not injected into it.
        if (url != null && MainActivity.isDownloadPath(Uri.parse(url))) {
            if (view != null) {
                view.loadUrl("https://demostore.example/");
            }
            return;
        }

        if (view != null) {
            view.evaluateJavascript(HIDE_DOWNLOAD_NAV_JS, null);
        }

        activity.contentReady = true;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(request, "request");
        Preconditions.checkNotNullParameter(error, "error");
        // Errors for subresources, and for about:blank, do not replace the page with an error
        // screen.
        if (!request.isForMainFrame()) return;
        if (Preconditions.areEqual(request.getUrl().toString(), "about:blank")) return;

        int code = error.getErrorCode();
        // Codes -2, -5, -6, -8 and -10 map to error 1; any other code, for example -11, maps to
        // error 2.
        int errorType = (code == -10 || code == -8 || code == -2 || code == -6 || code == -5)
                ? 1
                : 2;

        MainActivity activity = this.activity;
        if (activity.binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activity.binding.swipeRefresh.setRefreshing(false);
        activity.showError(errorType);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(request, "request");
        Preconditions.checkNotNullParameter(response, "response");
        // Only main-frame responses of 500 or above count. For example, 503 shows error 2, while a
        // 404 page stays on screen as the server sent it.
        if (request.isForMainFrame() && response.getStatusCode() >= 500) {
            MainActivity activity = this.activity;
            if (activity.binding == null) {
                Preconditions.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            activity.binding.swipeRefresh.setRefreshing(false);
            activity.showError(2);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(handler, "handler");
        Preconditions.checkNotNullParameter(error, "error");

        // The request is always cancelled, so a page with a bad certificate never loads. When the
        // view already has a page and back history, it stays on that page and no error screen is
        // shown.
        handler.cancel();

        if (view.getUrl() != null && view.canGoBack()) {
            return;
        }

        MainActivity activity = this.activity;
        if (activity.binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activity.binding.swipeRefresh.setRefreshing(false);
        activity.showError(3);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (view != null) {
            // Re-injecting on each history update covers navigations that do not start a new page
            // load. The style id and window flag keep the repeats from duplicating.
            view.evaluateJavascript(HIDE_DOWNLOAD_NAV_JS, null);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Preconditions.checkNotNullParameter(view, "view");
        Preconditions.checkNotNullParameter(request, "request");

        Uri uri = request.getUrl();
        Preconditions.checkNotNullExpressionValue(uri, "getUrl(...)");

        String scheme = uri.getScheme();
        // Lowercasing with Locale.ROOT makes, for example, HTTPS match the https case. A URL with
        // no scheme is blocked by returning true.
        String schemeLower = (scheme != null) ? scheme.toLowerCase(Locale.ROOT) : null;

        if (schemeLower == null) {
            return true;
        }

        // Schemes handed to other apps leave this block; web links stay in it.
        externalApp: {
            // Each case's equals check guards against another string with the same hash, and such
            // a string, like any unlisted scheme, is blocked. mailto, market, geo, sms and tel go
            // to openExternalLink. blob, data, about and javascript return false and load in the
            // WebView. intent, line, tg, viber and whatsapp jump past this block to the app launch
            // below. http and https fall through to the host check.
            switch (schemeLower.hashCode()) {
                case -1183762788:
                    if (!schemeLower.equals("intent")) return true;
                    break externalApp;
                case -1081572750:
                    if (!schemeLower.equals("mailto")) return true;
                    this.activity.openExternalLink(uri);
                    return true;
                case -1081306052:
                    if (!schemeLower.equals("market")) return true;
                    this.activity.openExternalLink(uri);
                    return true;
                case 3026845:
                    return !schemeLower.equals("blob");
                case 3076010:
                    return !schemeLower.equals("data");
                case 3213448:
                    if (!schemeLower.equals("http")) return true;
                    break;
                case 3321844:
                    if (!schemeLower.equals("line")) return true;
                    break externalApp;
                case 3699:
                    if (!schemeLower.equals("tg")) return true;
                    break externalApp;
                case 92611469:
                    return !schemeLower.equals("about");
                case 99617003:
                    if (!schemeLower.equals("https")) return true;
                    break;
                case 102225:
                    if (!schemeLower.equals("geo")) return true;
                    this.activity.openExternalLink(uri);
                    return true;
                case 112200956:
                    if (!schemeLower.equals("viber")) return true;
                    break externalApp;
                case 114009:
                    if (!schemeLower.equals("sms")) return true;
                    this.activity.openExternalLink(uri);
                    return true;
                case 114715:
                    if (!schemeLower.equals("tel")) return true;
                    this.activity.openExternalLink(uri);
                    return true;
                case 188995949:
                    return !schemeLower.equals("javascript");
                case 1934780818:
                    if (!schemeLower.equals("whatsapp")) return true;
                    break externalApp;
                default:
                    return true;
            }

            String host = uri.getHost();
            // A web link with no host, or with a host that TextMatch.matches does not accept for
            // the site's domain, is started as an activity with the built launch request. If that
            // throws, the link goes to openExternalLink instead.
            if (host == null || !TextMatch.matches(host, "demostore.example")) {
                try {
                    LaunchRequest launchRequest = (new ActivityLaunchBuilder()).build();
                    launchRequest.intent.setData(uri);
                    this.activity.startActivity(launchRequest.intent, launchRequest.options);
                    return true;
                } catch (Exception e1) {
                    this.activity.openExternalLink(uri);
                    return true;
                }
            }
            // On the site itself, false lets the WebView load the link, except that a download
            // path returns true and is blocked.
            return MainActivity.isDownloadPath(uri);
        }

        // The intent is declared outside the try so the fallback can read the package of an intent
        // link that parsed. If parseUri throws, intent stays null and only the scheme mapping is
        // left.
        Intent intent = null;
        try {
            if (Preconditions.areEqual(uri.getScheme(), "intent")) {
                intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                // Web content may only reach browsable activities, never an explicit component
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
            // FLAG_ACTIVITY_NEW_TASK makes the target app start in its own task rather than on top
            // of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            try {
                // Any failure to start the app falls back to the store page of the link's own app:
                // the package an intent link names, or the messaging app that owns the scheme. With
                // neither, or if nothing handles the store page, a toast is shown.
                String storePackage = (intent != null && intent.getPackage() != null) ? intent.getPackage()
                        : schemeLower.equals("whatsapp") ? "com.whatsapp"
                        : schemeLower.equals("tg") ? "org.telegram.messenger"
                        : schemeLower.equals("viber") ? "com.viber.voip"
                        : schemeLower.equals("line") ? "jp.naver.line.android" : null;
                // With no package to look up, throwing here sends control to the toast in the
                // inner catch. For example, a whatsapp: link that no app handles opens the store
                // details page for the package mapped to that scheme.
                if (storePackage == null) throw new ActivityNotFoundException();
                this.activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + storePackage)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(this.activity, 2131689639, Toast.LENGTH_SHORT).show();
            }
        }
        // Every path through the launch code returns true, so the WebView never tries to load
        // these schemes itself.
        return true;
    }
}

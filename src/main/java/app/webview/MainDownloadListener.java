/*
 * Sends every download the WebView starts to openExternalLink as a Uri, ignoring the user agent,
 * content disposition, MIME type and length.
 */
package app.webview;

import android.net.Uri;
import android.webkit.DownloadListener;

import com.zalvazo.app.MainActivity;

public final class MainDownloadListener implements DownloadListener {

    public final MainActivity activity;

    public MainDownloadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimeType, long contentLength) {
        // Downloads that the page starts are handed to a browser.
        activity.openExternalLink(Uri.parse(url));
    }
}

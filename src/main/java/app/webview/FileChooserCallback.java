/*
 * One object fills three callback roles for MainActivity. It hands a file-picker activity result
 * to the WebView callback that is waiting for it. It reloads the page on pull to refresh. It
 * reports loading as unfinished until the activity's contentReady flag is set.
 */
package app.webview;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.zalvazo.app.MainActivity;

import callbacks.RefreshListener;
import results.ActivityOutcome;
import results.ResultCallback;
import splash.SplashKeepCondition;
import checks.Preconditions;

public final class FileChooserCallback implements RefreshListener, ResultCallback, SplashKeepCondition {

    public final MainActivity activity;

    public FileChooserCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object value) {
        ActivityOutcome result = (ActivityOutcome) value;
        Preconditions.checkNotNullParameter(result, "result");
        MainActivity activity = this.activity;
        ValueCallback callback = activity.filePathCallback;
        // The field is cleared before delivery, so each chooser callback receives at most one
        // value. A result that arrives with no callback pending is dropped.
        activity.filePathCallback = null;

        if (callback != null) {
            int resultCode = result.resultCode;
            Intent data = result.data;
            // parseResult builds the Uri array from the result code and the returned intent. It
            // gives null for a cancelled pick, so the page sees no file chosen.
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        }
    }

    @Override
    public void onRefresh() {
        // Pull to refresh reloads the page.
        this.activity.reloadPage();
    }

    @Override
    public boolean isPageLoading() {
        // Reports false once content counts as ready.
        return !this.activity.contentReady;
    }
}

/*
 * Chrome client for MainActivity. It launches file pickers through the activity's result launcher
 * and parks the WebView callback in the shared filePathCallback field until FileChooserCallback
 * delivers the result. It refuses every web permission and geolocation request. It drives the
 * progress bar and the contentReady flag from load progress.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.zalvazo.app.MainActivity;

import results.ResultLauncher;
import checks.Preconditions;

public final class MainWebChromeClient extends WebChromeClient {

    public final MainActivity activity;

    public MainWebChromeClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback,
                                     FileChooserParams params) {
        MainActivity activity = this.activity;
        Preconditions.checkNotNullParameter(callback, "callback");
        Preconditions.checkNotNullParameter(params, "params");

        // A chooser request still pending is first answered with null, completing it as cancelled,
        // before the new callback takes its place.
        ValueCallback oldCallback = activity.filePathCallback;
        if (oldCallback != null) {
            oldCallback.onReceiveValue(null);
        }
        activity.filePathCallback = callback;

        try {
            ResultLauncher launcher = this.activity.fileChooserLauncher;
            Intent intent = params.createIntent();
            Preconditions.checkNotNullExpressionValue(intent, "createIntent(...)");
            launcher.launch(intent);
            // Returning true promises the WebView that the callback will be invoked later, which
            // FileChooserCallback.onResult does.
            return true;
        } catch (ActivityNotFoundException e) {
            // No activity can handle the picker intent, so the stored callback is dropped without
            // being invoked, as returning false requires.
            activity.filePathCallback = null;
            Toast.makeText(activity, 2131689639, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        if (permissionRequest != null) {
            // Camera, microphone and every other resource a page asks for are denied, without any
            // prompt.
            permissionRequest.deny();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        if (callback != null) {
            // Arguments are origin, allow = false and retain = false. The origin is refused, and
            // because the answer is not remembered the WebView asks again on its next request.
            callback.invoke(str, false, false);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        MainActivity activity = this.activity;

        if (activity.binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        activity.binding.progressBar.setProgress(newProgress);

        if (activity.binding == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        View progressBar = activity.binding.progressBar;
        Preconditions.checkNotNullExpressionValue(progressBar, "progressBar");
        // The bar shows only for progress 1 through 99. For example, 45 shows it, while 0 and 100
        // hide it.
        progressBar.setVisibility((newProgress >= 1 && newProgress < 100) ? View.VISIBLE : View.GONE);

        // Content counts as ready from 80 percent, before onPageFinished, so isPageLoading can
        // turn false early.
        if (newProgress >= 80) {
            activity.contentReady = true;
        }
    }
}

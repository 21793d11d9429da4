/*
 * Static helpers for two platform APIs: building a task description with a fixed icon resource,
 * and registering a back-invoked callback at overlay priority.
 */
package app.webview;

import android.app.ActivityManager;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.BackInvokedCallback;

/**
 * Static wrappers around the task description and back-callback platform APIs.
 */
public abstract class PlatformCompat {

    public static ActivityManager.TaskDescription.Builder createTaskDescriptionBuilder() {
        return new ActivityManager.TaskDescription.Builder();
    }

    public static ActivityManager.TaskDescription.Builder setTaskIcon(ActivityManager.TaskDescription.Builder builder) {
        return builder.setIcon(2131558400);
    }

    public static OnBackInvokedCallback asBackCallback(Object callback) {
        // The cast throws ClassCastException if the object does not implement
        // OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher,
                                            BackInvokedCallback callback) {
        // PRIORITY_OVERLAY makes this callback receive back gestures before callbacks registered
        // at default priority.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}

/*
 * Keeps back callbacks in the order they were added and routes presses to them: the activity's
 * onBackPressed and, on API 33 and up, one platform callback both end in onBackPressed here. The
 * platform callback is registered only while some callback is enabled, so the system's own back
 * handling runs when none is. Each added callback carries its own removal, which runs when its
 * owner is destroyed.
 */
package compat;

import android.app.Activity;
import android.os.Build;
import android.window.OnBackInvokedDispatcher;

import androidx.activity.BackInvokedCallback;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import app.webview.BackDispatcher;
import app.webview.PlatformCompat;

import java.util.ArrayList;

/**
 * Sends a back press to the newest enabled callback; with none enabled, or when it leaves the press
 * unhandled, the activity's default runs.
 */
public final class BackPressDispatcher {

    public final Activity activity;
    public final Runnable defaultBack;
    public final ArrayList<BackDispatcher> callbacks = new ArrayList<>();
    // The platform callback, registered on API 33 and up while an enabled callback exists.
    public BackInvokedCallback platformCallback;

    public BackPressDispatcher(Activity activity, Runnable defaultBack) {
        this.activity = activity;
        this.defaultBack = defaultBack;
    }

    /**
     * Adds the callback for as long as its owner lives; what removes it again is kept in the
     * callback's own list.
     */
    public void addCallback(CompatActivity owner, BackDispatcher callback) {
        callbacks.add(callback);
        // Enabling or disabling the callback re-runs updatePlatformCallback, so the platform
        // registration follows its enabled flag.
        callback.enabledChangedCallback = this::updatePlatformCallback;
        // The removal is stored on the callback, so it runs wherever that list is run, taking the
        // callback out and re-checking the platform callback.
        callback.callbacks.add((Runnable) () -> {
            callbacks.remove(callback);
            updatePlatformCallback();
        });
        GenericLifecycleObserver removeOnDestroy = (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                for (Object removal : callback.callbacks) {
                    ((Runnable) removal).run();
                }
            }
        };
        owner.lifecycleRegistry.addObserver(removeOnDestroy);
        // Checked at once, since the new callback may already be enabled.
        updatePlatformCallback();
    }

    public void onBackPressed() {
        // Walks newest first, so a later callback shadows an earlier one; only the first enabled
        // one is asked.
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            BackDispatcher callback = callbacks.get(index);
            if (callback.enabled) {
                if (!callback.handleOnBackPressed()) {
                    defaultBack.run();
                }
                return;
            }
        }
        defaultBack.run();
    }

    public void updatePlatformCallback() {
        if (Build.VERSION.SDK_INT < 33) {
            return;
        }
        boolean anyEnabled = false;
        for (BackDispatcher callback : callbacks) {
            anyEnabled |= callback.enabled;
        }
        OnBackInvokedDispatcher dispatcher = activity.getOnBackInvokedDispatcher();
        if (anyEnabled && platformCallback == null) {
            platformCallback = new BackInvokedCallback(this::onBackPressed);
            PlatformCompat.registerBackCallback(dispatcher, platformCallback);
        } else if (!anyEnabled && platformCallback != null) {
            dispatcher.unregisterOnBackInvokedCallback(PlatformCompat.asBackCallback(platformCallback));
            platformCallback = null;
        }
    }
}

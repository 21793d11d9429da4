/*
 * Gives a plain Activity the lifecycle, saved-state, result and back-press services its subclass
 * uses, by driving each from the matching framework callback. The LifecycleRegistry is moved up
 * after super runs on the way up and down before super on the way down, so observers see the state
 * the activity is really in. Results go through activityResultRegistry first and back presses
 * through backPressDispatcher, each falling back to Activity's own behaviour.
 */
package compat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ActivityResultRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import savedstate.SavedStateController;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The activity base: its lifecycle, activity-result registry, saved state and back dispatcher.
 */
public class CompatActivity extends Activity implements LifecycleOwner {

    // The counter behind the "activity_rq#N" registry keys.
    public static final AtomicInteger nextLocalRequestCode = new AtomicInteger();

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
    public final SavedStateController savedStateController = new SavedStateController();
    private final ArrayList<ContextReadyListener> contextReadyListeners = new ArrayList<>();
    /**
     * The default back is Activity's own onBackPressed, reached via super, since this class's
     * override would loop back into the dispatcher.
     */
    private final BackPressDispatcher backPressDispatcher =
            new BackPressDispatcher(this, () -> CompatActivity.super.onBackPressed());

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public final void addContextReadyListener(ContextReadyListener listener) {
        contextReadyListeners.add(listener);
    }

    public final BackPressDispatcher getBackPressDispatcher() {
        return backPressDispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the listeners run, so ContextReadyListener can consume its key; a fresh start
        // leaves it null and consumers get null.
        savedStateController.savedStateRegistry.restored = savedInstanceState;
        for (ContextReadyListener listener : contextReadyListeners) {
            listener.onContextReady();
        }
        super.onCreate(savedInstanceState);
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.markState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.markState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.markState(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Providers write after the framework has filled outState, into the same Bundle.
        savedStateController.savedStateRegistry.save(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result whose request code the registry doesn't know, such as one for a key dropped on
        // destroy, goes on to Activity.
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        backPressDispatcher.onBackPressed();
    }
}

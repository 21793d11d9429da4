/*
 * Hooks into CompatActivity's listener list; onContextReady drops the "androidx:appcompat" entry
 * from the restored state, ignoring the Bundle it returns, so the entry isn't read again.
 */
package compat;

import com.zalvazo.app.MainActivity;

/**
 * Runs at the start of onCreate, once the saved state is back.
 */
public final class ContextReadyListener {

    public final MainActivity activity;

    public ContextReadyListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onContextReady() {
        // Takes back what AppCompatStateProvider saved; the app keeps nothing in it.
        activity.savedStateController.savedStateRegistry
                .consumeRestoredStateForKey("androidx:appcompat");
    }
}

/*
 * Ties one result key to its owner's lifecycle by calling the registry on three events; the
 * registry holds what the callback needs. As ActivityBaseTest shows, a result that arrives while
 * the owner is stopped waits and is delivered at the next start, and after destroy its request
 * code is no longer known.
 */
package results;

import androidx.activity.ActivityResultRegistry;
import androidx.fragment.app.StartActivityForResult;
import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Makes the callback active for its key while the lifecycle is started, inactive once it stops,
 * and drops the key when the lifecycle is destroyed.
 */
public final class RegistrationObserver implements GenericLifecycleObserver {

    public final ActivityResultRegistry registry;
    public final String key;
    public final ResultCallback callback;
    public final StartActivityForResult contract;

    public RegistrationObserver(ActivityResultRegistry registry, String key, ResultCallback callback,
                                StartActivityForResult contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Other events, such as ON_RESUME and ON_PAUSE, change nothing.
        switch (event) {
            case ON_START:
                this.registry.activate(this);
                break;
            case ON_STOP:
                this.registry.deactivate(this.key);
                break;
            case ON_DESTROY:
                this.registry.unregister(this.key);
                break;
        }
    }
}

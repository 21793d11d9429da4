/*
 * CompatActivity sets restored in onCreate and calls save after the framework's own saving, so
 * both directions go through this one object.
 */
package savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Providers by key. Each provider's Bundle is saved under its key, and given back once by key
 * after a restore.
 */
public final class SavedStateRegistry {

    /**
     * Insertion order decides the save order; registering a key again replaces its provider but
     * keeps its place.
     */
    public final LinkedHashMap<String, Supplier<Bundle>> providers = new LinkedHashMap<>();
    public Bundle restored;

    public void registerSavedStateProvider(String key, Supplier<Bundle> provider) {
        providers.put(key, provider);
    }

    public Bundle consumeRestoredStateForKey(String key) {
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        // Removed after reading, so a second call for the same key returns null.
        restored.remove(key);
        return state;
    }

    public void save(Bundle outState) {
        for (Map.Entry<String, Supplier<Bundle>> entry : providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().get());
        }
    }
}

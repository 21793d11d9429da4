// Stand-in for the activity library's activity-result registry: the app's code reaches its key
// map and registerKey, which the library's own class keeps private.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.StartActivityForResult;

import results.ActivityOutcome;
import results.RegistrationObserver;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Gives each key a request code and answers the callback that is active for the key. A result
 * that arrives while no callback is active is kept until one is.
 */
public final class ActivityResultRegistry {

    public final Activity activity;
    // Key to results.LifecycleContainer.
    public final LinkedHashMap keyToLifecycleContainers = new LinkedHashMap();
    public final HashMap<String, Integer> requestCodes = new HashMap<>();
    public final HashMap<Integer, String> keys = new HashMap<>();
    public final HashMap<String, RegistrationObserver> active = new HashMap<>();
    public final HashMap<String, ActivityOutcome> pending = new HashMap<>();
    /**
     * Request codes here count up from 1, unlike the activity library's registry, which draws a
     * random code of 0x10000 or more for each new key.
     */
    public int nextRequestCode = 1;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public int registerKey(String key) {
        Integer code = requestCodes.get(key);
        if (code == null) {
            code = nextRequestCode++;
            requestCodes.put(key, code);
            keys.put(code, key);
        }
        return code;
    }

    public void launch(String key, StartActivityForResult contract, Intent input) {
        activity.startActivityForResult(contract.createIntent(input), requestCodes.get(key));
    }

    public void activate(RegistrationObserver observer) {
        active.put(observer.key, observer);
        ActivityOutcome outcome = pending.remove(observer.key);
        if (outcome != null) {
            deliver(observer, outcome);
        }
    }

    public void deactivate(String key) {
        active.remove(key);
    }

    public void unregister(String key) {
        Integer code = requestCodes.remove(key);
        keys.remove(code);
        active.remove(key);
        pending.remove(key);
        keyToLifecycleContainers.remove(key);
    }

    /**
     * False when the request code is not one of this registry's.
     */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = keys.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityOutcome outcome = new ActivityOutcome(resultCode, data);
        RegistrationObserver observer = active.get(key);
        if (observer == null) {
            pending.put(key, outcome);
        } else {
            deliver(observer, outcome);
        }
        return true;
    }

    private static void deliver(RegistrationObserver observer, ActivityOutcome outcome) {
        observer.callback.onResult(observer.contract.parseResult(outcome.resultCode, outcome.data));
    }
}

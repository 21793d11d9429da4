/*
 * Fixes a registry key and a contract so each launch needs only the input intent; launch forwards
 * all three to the registry, which ties the started activity's answer to the key.
 */
package results;

import android.content.Intent;

import androidx.activity.ActivityResultRegistry;
import androidx.fragment.app.StartActivityForResult;

public final class ResultLauncher {

    public final ActivityResultRegistry registry;
    public final String key;
    public final StartActivityForResult contract;

    public ResultLauncher(ActivityResultRegistry registry, String key,
                          StartActivityForResult contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    /**
     * Starts the contract's intent for this key; an ActivityNotFoundException reaches the caller.
     */
    public final void launch(Intent input) {
        this.registry.launch(this.key, this.contract, input);
    }
}

package results;

import android.content.Intent;

import androidx.activity.k_2;
import androidx.fragment.app.B_2;

public final class ResultLauncher {

    public final k_2 registry;
    public final String key;
    public final B_2 contract;

    public ResultLauncher(k_2 registry, String key, B_2 contract) {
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

package results;

import androidx.lifecycle.t_2;

import java.util.ArrayList;

/**
 * The lifecycle a registry key is bound to, with the observers added to it for that key.
 */
public final class LifecycleContainer {

    public final t_2 lifecycle;
    public final ArrayList observers = new ArrayList();

    public LifecycleContainer(t_2 lifecycle) {
        this.lifecycle = lifecycle;
    }
}

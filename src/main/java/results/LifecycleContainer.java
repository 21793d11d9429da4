/*
 * One per registered key; the registry's map of these empties when keys are dropped on destroy, as
 * ActivityBaseTest checks.
 */
package results;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/**
 * The lifecycle a registry key is bound to, with the observers added to it for that key.
 */
public final class LifecycleContainer {

    public final Lifecycle lifecycle;
    public final ArrayList observers = new ArrayList();

    public LifecycleContainer(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}

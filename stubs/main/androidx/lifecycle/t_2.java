// Stand-in for the lifecycle library's registry, which the code names androidx.lifecycle.t_2; no
// registry serves it under that name.
package androidx.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An activity's lifecycle: c_2 is its current state, and each observer hears every new state.
 */
public final class t_2 {

    public interface Observer {
        void onStateChanged(m_2 state);
    }

    public m_2 c_2 = m_2.INITIALIZED;
    public final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();

    public void a(Observer observer) {
        observers.add(observer);
    }

    public void moveTo(m_2 state) {
        c_2 = state;
        for (Observer observer : observers) {
            observer.onStateChanged(state);
        }
    }
}

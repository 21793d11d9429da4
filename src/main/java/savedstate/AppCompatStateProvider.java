/*
 * Supplies the Bundle saved under its key: each get returns a new empty Bundle, so the key is
 * written on every save and ContextReadyListener discards it on restore.
 */
package savedstate;

import android.os.Bundle;

import com.zalvazo.app.MainActivity;

import java.util.function.Supplier;

/**
 * The state saved under "androidx:appcompat". The app keeps nothing in it.
 */
public final class AppCompatStateProvider implements Supplier<Bundle> {

    public final MainActivity activity;

    public AppCompatStateProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle get() {
        return new Bundle();
    }
}

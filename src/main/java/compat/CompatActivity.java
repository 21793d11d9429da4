package compat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.k_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.t_2;

import savedstate.SavedStateController;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The activity base: its lifecycle (f_3), activity-result registry (n), saved state (i) and back
 * dispatcher (i()).
 */
public class CompatActivity extends Activity {

    // The counter behind the "activity_rq#N" registry keys.
    public static final AtomicInteger m = new AtomicInteger();

    public final t_2 f_3 = new t_2();
    public final k_2 n = new k_2(this);
    public final SavedStateController i = new SavedStateController();
    private final ArrayList<ContextReadyListener> contextReadyListeners = new ArrayList<>();
    private final BackPressDispatcher backPressDispatcher =
            new BackPressDispatcher(this, () -> CompatActivity.super.onBackPressed());

    public final void h(ContextReadyListener listener) {
        contextReadyListeners.add(listener);
    }

    public final BackPressDispatcher i() {
        return backPressDispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        i.b.restored = savedInstanceState;
        for (ContextReadyListener listener : contextReadyListeners) {
            listener.onContextReady();
        }
        super.onCreate(savedInstanceState);
        f_3.moveTo(m_2.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        f_3.moveTo(m_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        f_3.moveTo(m_2.RESUMED);
    }

    @Override
    protected void onPause() {
        f_3.moveTo(m_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        f_3.moveTo(m_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        f_3.moveTo(m_2.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        i.b.save(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!n.dispatchResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        backPressDispatcher.onBackPressed();
    }
}

// Stand-in for the activity library's enabled-changed callback of a back callback, which the
// library keeps internal.
package androidx.activity;

/**
 * Through this a back dispatcher hears that a callback's enabled state changed.
 */
public interface EnabledChangedCallback {

    void onEnabledChanged();
}

// Stand-in for the activity library's type that the code names androidx.activity.B_2; no
// registry serves it under that name.
package androidx.activity;

/**
 * Through this a back dispatcher hears that a callback's enabled state changed.
 */
public interface B_2 {

    void onEnabledChanged();
}

// Stand-in for the activity library's result contract, which the code names
// androidx.fragment.app.B_2; no registry serves it under that name.
package androidx.fragment.app;

import android.content.Intent;

import results.ActivityOutcome;

/**
 * Starts an activity for its result: the input is the Intent to start, the output an
 * ActivityOutcome.
 */
public final class B_2 {

    // 2: start an activity for its result
    public final int kind;

    public B_2(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Intent input) {
        return input;
    }

    public ActivityOutcome parseResult(int resultCode, Intent data) {
        return new ActivityOutcome(resultCode, data);
    }
}

// Stand-in for the activity library's start-for-result contract, which the code makes with an int
// kind that the library's own contract doesn't take.
package androidx.fragment.app;

import android.content.Intent;

import results.ActivityOutcome;

/**
 * Starts an activity for its result: the input is the Intent to start, the output an
 * ActivityOutcome.
 */
public final class StartActivityForResult {

    // 2: start an activity for its result
    public final int kind;

    public StartActivityForResult(int kind) {
        this.kind = kind;
    }

    public Intent createIntent(Intent input) {
        return input;
    }

    public ActivityOutcome parseResult(int resultCode, Intent data) {
        return new ActivityOutcome(resultCode, data);
    }
}

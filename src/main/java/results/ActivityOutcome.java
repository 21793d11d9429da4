/*
 * Holds the result code and returned Intent in final fields; data may be null, as when a chooser
 * is cancelled.
 */
package results;

import android.content.Intent;

/**
 * What a started activity answered: its result code and the Intent it sent back.
 */
public final class ActivityOutcome {

    public final int resultCode;
    public final Intent data;

    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}

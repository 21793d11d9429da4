/*
 * Pairs an intent with its start options in final fields; ActivityLaunchBuilder.build makes one
 * with null options.
 */
package launch;

import android.content.Intent;
import android.os.Bundle;

/**
 * An intent to start, with the options it is started with (null for none).
 */
public final class LaunchRequest {

    public final Intent intent;
    public final Bundle options;

    public LaunchRequest(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }
}

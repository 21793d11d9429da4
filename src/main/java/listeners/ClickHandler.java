/*
 * Acts on a click by kind: kind 3 calls the activity's retryConnection, and any other kind makes
 * the click do nothing.
 */
package listeners;

import android.view.View;

import com.zalvazo.app.MainActivity;

public final class ClickHandler implements View.OnClickListener {

    // 3: retry the connection
    public final int kind;
    public final MainActivity activity;

    public ClickHandler(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                this.activity.retryConnection();
                break;
        }
    }
}

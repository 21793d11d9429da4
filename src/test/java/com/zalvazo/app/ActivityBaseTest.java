/*
 * Runs MainActivity under Robolectric through AppLaunch to check two activity-base paths: back
 * presses reach the WebView before the default back, and file-chooser results wait for the started
 * state and are dropped with the registry key on destroy.
 */
package com.zalvazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityBaseTest {

    @Test
    public void backGoesBackInTheWebViewThenLeavesTheApp() {
        MainActivity activity = AppLaunch.start(true);
        shadowOf(activity.binding.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.binding.webView).getGoBackInvocations());
        // The WebView could go back, so the press was used there and the activity stays.
        assertFalse(activity.isFinishing());

        shadowOf(activity.binding.webView).setCanGoBack(false);
        activity.onBackPressed();
        // goBack isn't called again and the activity finishes, so the default back ran.
        assertEquals(1, shadowOf(activity.binding.webView).getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultsWaitForTheStartedStateAndTheKeyIsDroppedOnDestroy() {
        ActivityController<MainActivity> controller = AppLaunch.controller(true);
        MainActivity activity = controller.get();
        List<Object> answers = new ArrayList<>();
        activity.filePathCallback = answers::add;
        activity.fileChooserLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT));
        ShadowActivity.IntentForResult launched = shadowOf(activity).getNextStartedActivityForResult();
        Intent started = launched.intent;

        // From the resumed state that setup() leaves, this stops the activity, so the key is
        // inactive when the answer comes.
        controller.pause().stop();
        Uri picked = Uri.parse("content://media/images/1");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(answers.isEmpty());
        // Starting again delivers the held answer as a Uri array.
        controller.start();
        assertEquals(picked, ((Uri[]) answers.get(0))[0]);

        assertEquals(1, activity.activityResultRegistry.keyToLifecycleContainers.size());
        controller.stop().destroy();
        assertTrue(activity.activityResultRegistry.keyToLifecycleContainers.isEmpty());
        // The old request code is no longer claimed by the registry after destroy.
        assertFalse(activity.activityResultRegistry.dispatchResult(
                launched.requestCode, Activity.RESULT_OK, null));
    }
}

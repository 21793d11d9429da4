/*
 * Drives the WebChromeClient's file chooser of a started MainActivity and records what it answers
 * the page. JUnit builds a new instance for each test, so each test gets its own activity and
 * answer list. The cases cover a picked file, a cancel, a chooser replaced while waiting, and a
 * launch that no activity can take.
 */
package com.zalvazo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {

    private final MainActivity activity = AppLaunch.start(true);
    private final WebView webView = activity.binding.webView;
    private final WebChromeClient client = shadowOf(webView).getWebChromeClient();
    private final List<Object> answers = new ArrayList<>();

    private static final WebChromeClient.FileChooserParams PARAMS = new WebChromeClient.FileChooserParams() {
        public int getMode() { return MODE_OPEN; }
        public String[] getAcceptTypes() { return new String[] {"image/*"}; }
        public boolean isCaptureEnabled() { return false; }
        public CharSequence getTitle() { return null; }
        public String getFilenameHint() { return null; }
        public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
    };

    private boolean askForFile() {
        ValueCallback<Uri[]> callback = answers::add;
        // Returns what onShowFileChooser returned; true means the chooser took the callback and
        // will answer it.
        return client.onShowFileChooser(webView, callback, PARAMS);
    }

    @Test
    public void aPickedFileReachesThePage() {
        assertTrue(askForFile());
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());

        Uri picked = Uri.parse("content://media/images/7");
        // An OK result whose data is the picked Uri reaches the callback as a one-element Uri
        // array.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[] {picked}, (Uri[]) answers.get(0));
    }

    @Test
    public void cancelledReplacedOrUnavailableChoosersAnswerNull() {
        assertTrue(askForFile());
        ShadowActivity.IntentForResult first = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(first.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, answers.size());
        // A cancel answers null rather than an empty array.
        assertNull(answers.get(0));

        // A second chooser while one waits answers the first with null.
        assertTrue(askForFile());
        assertTrue(askForFile());
        assertEquals(2, answers.size());
        assertNull(answers.get(1));

        // Robolectric now throws ActivityNotFoundException for intents that no activity resolves,
        // so the launch fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(askForFile());
        assertEquals(activity.getString(0x7f0f00a7), ShadowToast.getTextOfLatestToast());
        // The failure gives false, shows the message in a toast and leaves no callback waiting.
        assertNull(activity.filePathCallback);
    }
}

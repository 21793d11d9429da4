/*
 * Checks the launch splash and the edge-to-edge window. The splash test builds a fresh activity
 * for each of three releases: page progress at 80, a finished page, and four seconds of
 * main-looper time. Each release alone must let the content view draw again. The window test reads
 * the window's flags, colours and cutout mode, then dispatches made-up insets to the root view to
 * see its padding follow the bars.
 */
package com.zalvazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Insets;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import androidx.activity.EdgeToEdge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SplashAndEdgeTest {

    @Test
    public void splashHoldsTheFirstDrawUntilThePageIsReady() {
        // The four-second release shows that the splash gives way by then even when the page
        // reports no progress at all.
        List<Consumer<MainActivity>> releases = List.of(
                activity -> shadowOf(activity.binding.webView).getWebChromeClient()
                        .onProgressChanged(activity.binding.webView, 80),
                activity -> shadowOf(activity.binding.webView).getWebViewClient()
                        .onPageFinished(activity.binding.webView, "https://demostore.example/"),
                activity -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)));
        for (Consumer<MainActivity> release : releases) {
            MainActivity activity = AppLaunch.start(true);
            ViewTreeObserver observer = activity.findViewById(android.R.id.content).getViewTreeObserver();
            // dispatchOnPreDraw answers true when a listener cancels the draw.
            assertTrue(observer.dispatchOnPreDraw());
            release.accept(activity);
            // Once released, no listener cancels the next draw.
            assertFalse(observer.dispatchOnPreDraw());
        }
    }

    @Test
    public void windowIsEdgeToEdgeAndTheRootIsPaddedByTheBars() {
        MainActivity activity = AppLaunch.start(true);
        Window window = activity.getWindow();
        assertFalse(window.decorFitsSystemWindows());
        // The status bar is fully transparent, while the navigation bar takes the library's
        // default light scrim.
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(EdgeToEdge.DEFAULT_LIGHT_SCRIM, window.getNavigationBarColor());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS,
                window.getAttributes().layoutInDisplayCutoutMode);
        int light = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        // Neither light-bar appearance flag is set: the AND with both flags gives zero.
        assertEquals(0, window.getInsetsController().getSystemBarsAppearance() & light);

        // Insets of 48 at the top and 96 at the bottom must come back as the root's top and bottom
        // padding.
        activity.binding.root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 48, 0, 96)).build());
        assertEquals(48, activity.binding.root.getPaddingTop());
        assertEquals(96, activity.binding.root.getPaddingBottom());
    }
}

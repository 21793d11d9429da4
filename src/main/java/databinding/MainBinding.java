/*
 * Holds the main layout's views in final fields set once; nothing here finds or inflates views,
 * the caller supplies them all.
 */
package databinding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The views of the main layout, bound once in MainActivity.onCreate.
 */
public final class MainBinding {

    public final ImageView errorIcon;
    public final TextView errorSubtitle;
    public final Button retryButton;
    public final LinearLayout errorContainer;
    public final TextView errorTitle;
    public final ProgressBar progressBar;
    public final FrameLayout root;
    public final SwipeRefreshLayout swipeRefresh;
    public final WebView webView;

    /**
     * The argument order is fixed and partly same-typed: errorSubtitle and errorTitle are both
     * TextView, so swapping them still compiles and puts each text in the other's view; a null
     * argument is stored as is.
     */
    public MainBinding(ImageView errorIcon, TextView errorSubtitle, Button retryButton,
                       LinearLayout errorContainer, TextView errorTitle, ProgressBar progressBar,
                       FrameLayout root, SwipeRefreshLayout swipeRefresh, WebView webView) {
        this.errorIcon = errorIcon;
        this.errorSubtitle = errorSubtitle;
        this.retryButton = retryButton;
        this.errorContainer = errorContainer;
        this.errorTitle = errorTitle;
        this.progressBar = progressBar;
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }
}

/*
 * Shows one full-screen WebView in an edge-to-edge window and switches between the page and an
 * error panel based on the state of the active network. The constructor registers the file-chooser
 * result launcher and the back callback. onCreate sets up the splash screen, system bars, view
 * binding, WebView settings, clients and listeners, then either restores saved page state or loads
 * the home page when the active network passes the capability check. The lifecycle methods come in
 * pairs: onStart/onStop register and remove the network callback held by networkMonitor,
 * onResume/onPause forward to the WebView and flush cookies, and onDestroy tears the WebView down.
 * showError, hideError, reloadPage and retryConnection share errorState, errorAnimation and
 * contentReady.
 */
package com.zalvazo.app;

import adapters.CallbackAdapter;
import adapters.SplashScreenApi31;

import checks.Preconditions;

import compat.CompatActivity;
import compat.ContextReadyListener;

import databinding.MainBinding;

import edge.EdgeToEdgeStrategy;

import functions.ResourceFlag;

import insets.InsetsAppearance;

import keyboard.KeyboardController;

import listeners.ClickHandler;

import mapping.ErrorStateMapper;

import results.LifecycleContainer;
import results.RegistrationObserver;
import results.ResultLauncher;

import savedstate.AppCompatStateProvider;

import splash.SplashScreenController;

import text.StringHelper;

import tuples.MessagePair;
import tuples.UnknownErrorStateException;

import views.ViewCompatTags;
import views.ViewSupport;
import views.WindowInsetsHelper;
import views.WindowInsetsHelperApi26;
import views.WindowInsetsHelperApi30;
import views.WindowInsetsHelperApi35;

import app.webview.ActivityLaunchBuilder;
import app.webview.BackDispatcher;
import app.webview.FileChooserCallback;
import app.webview.MainDownloadListener;
import app.webview.MainWebChromeClient;
import app.webview.MainWebViewClient;
import app.webview.PlatformCompat;

import app.webview.DeferredAction;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ActivityResultRegistry;
import androidx.activity.EdgeToEdge;
import androidx.activity.EdgeToEdgeApi26;
import androidx.activity.EdgeToEdgeApi28;
import androidx.activity.EdgeToEdgeApi29;
import androidx.activity.EdgeToEdgeApi30;
import androidx.activity.EdgeToEdgeBase;
import androidx.activity.SystemBarStyle;
import androidx.fragment.app.StartActivityForResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.LinkedHashMap;
import java.util.WeakHashMap;

public final class MainActivity extends CompatActivity {

    /**
     * Zero means no error panel is showing. hideError returns early on this value, and showError
     * replaces it with whatever state it is given.
     */
    public static final int STATE_NONE = 0;

    /**
     * Assigned once in onCreate, and only after every required child view has been found. Every
     * later use copies it to a local and throws an uninitialized-property exception if it is still
     * null, so these methods fail fast if they are called before onCreate has bound the layout.
     */
    public MainBinding binding;
    /**
     * Final and built in the constructor from the same registry, key and contract that were
     * registered there, so it launches only for that one registration.
     */
    public final ResultLauncher fileChooserLauncher;
    public ValueCallback filePathCallback;
    /**
     * Starts false. It is set true on a restore, whenever the first load is skipped, and at the
     * end of showError; nothing in this class sets it back to false, and hideError leaves it
     * alone.
     */
    public boolean contentReady;
    /**
     * Created in onCreate, before onStart reads it. Its registered flag stops onStart from
     * registering the network callback twice and stops onStop from unregistering a callback that
     * was never registered.
     */
    public ActivityLaunchBuilder networkMonitor;
    /**
     * Holds the last state passed to showError, or STATE_NONE once hideError has run.
     */
    public int errorState = STATE_NONE;
    /**
     * Built lazily by the first showError call and reused by later calls, so repeated errors do
     * not allocate new animations.
     */
    public ScaleAnimation errorAnimation;
    public long lastActionTime = 0L;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread; onDestroy removes
     * everything still queued on it, including the delayed action posted at the end of onCreate.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created in the constructor and attached to the back-press dispatcher in onCreate with this
     * activity as its owner.
     */
    public final BackDispatcher backCallback;

    /**
     * The result-launcher registration is written out inline. It builds a unique key, refuses to
     * run once the lifecycle has reached STARTED, registers the key, and ties a
     * RegistrationObserver to the lifecycle container for that key. Doing this in the constructor
     * keeps the state check from firing, because the lifecycle has not started yet.
     */
    public MainActivity() {
        savedStateController.savedStateRegistry.registerSavedStateProvider("androidx:appcompat",
                new AppCompatStateProvider(this));
        addContextReadyListener(new ContextReadyListener(this));
        final StartActivityForResult contract = new StartActivityForResult(2);
        final FileChooserCallback callback = new FileChooserCallback(this);
        // Register the result callback; this must happen before the lifecycle reaches STARTED
        ActivityResultRegistry registry = this.activityResultRegistry;
        Preconditions.checkNotNullParameter(registry, "registry");
        // The counter is incremented atomically, so each registration gets a distinct key. For
        // example, a counter value of 0 yields "activity_rq#0", and the next registration gets
        // "activity_rq#1".
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        LinkedHashMap containers = registry.keyToLifecycleContainers;
        Preconditions.checkNotNullParameter(key, "key");
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        // A result of zero or more means STARTED or RESUMED. Moving this block into onStart or any
        // later callback would make it throw.
        if (lifecycle.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException(("LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.getCurrentState() + ". LifecycleOwners must call register before they are STARTED.").toString());
        }
        registry.registerKey(key);
        LifecycleContainer container = (LifecycleContainer) containers.get(key);
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        // The observer is added both to the lifecycle and to the container's own list, so the
        // container keeps a reference next to the lifecycle registration.
        RegistrationObserver observer = new RegistrationObserver(registry, key, callback, contract);
        container.lifecycle.addObserver(observer);
        container.observers.add(observer);
        containers.put(key, container);
        this.fileChooserLauncher = new ResultLauncher(registry, key, contract);
        this.backCallback = new BackDispatcher(this);
    }

    /**
     * Order matters here. The splash controller is installed and given its keep condition before
     * super.onCreate, the window and bars are configured before setContentView, and the WebView is
     * fully configured before anything is loaded or restored. The method then picks between
     * restore and fresh start, and finally posts a delayed action.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        SplashScreenController controller;
        // Read once and reused by every version branch below, except the insets-helper choice,
        // which reads the version again.
        final int sdk = Build.VERSION.SDK_INT;
        // API 31 and above get SplashScreenApi31; anything older falls back to the base
        // controller.
        if (sdk >= 31) {
            controller = new SplashScreenApi31(this);
        } else {
            controller = new SplashScreenController(this);
        }
        controller.install();
        controller.setKeepCondition(new FileChooserCallback(this));
        super.onCreate(savedInstanceState);

        ResourceFlag statusFlag = new CallbackAdapter(5);
        // The status bar style passes 0 for both scrim values, while the navigation bar style
        // takes its two values from EdgeToEdge.
        SystemBarStyle statusStyle = new SystemBarStyle(0, 0, statusFlag);
        int lightScrim = EdgeToEdge.DEFAULT_LIGHT_SCRIM;
        int darkScrim = EdgeToEdge.DEFAULT_DARK_SCRIM;
        ResourceFlag navigationFlag = new CallbackAdapter(5);
        SystemBarStyle navigationStyle = new SystemBarStyle(lightScrim, darkScrim, navigationFlag);
        View decorView = getWindow().getDecorView();
        Preconditions.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        Resources resources = decorView.getResources();
        Preconditions.checkNotNullExpressionValue(resources, "getResources(...)");
        // Both flags are evaluated against the decor view's resources, and their boolean results
        // are passed to setUp together with the two styles.
        boolean statusDark = (Boolean) statusFlag.evaluate(resources);
        Resources resources2 = decorView.getResources();
        Preconditions.checkNotNullExpressionValue(resources2, "getResources(...)");
        boolean navigationDark = (Boolean) navigationFlag.evaluate(resources2);

        EdgeToEdgeStrategy edgeToEdge;
        // Checked from the highest level down, so each device gets the most specific strategy: API
        // 29 gets EdgeToEdgeApi29, API 27 gets EdgeToEdgeApi26, and anything below 26 gets
        // EdgeToEdgeBase.
        if (sdk >= 30) {
            edgeToEdge = new EdgeToEdgeApi30();
        } else if (sdk >= 29) {
            edgeToEdge = new EdgeToEdgeApi29();
        } else if (sdk >= 28) {
            edgeToEdge = new EdgeToEdgeApi28();
        } else if (sdk >= 26) {
            edgeToEdge = new EdgeToEdgeApi26();
        } else {
            edgeToEdge = new EdgeToEdgeBase();
        }
        Window window = getWindow();
        Preconditions.checkNotNullExpressionValue(window, "getWindow(...)");
        edgeToEdge.setUp(statusStyle, navigationStyle, window, decorView, statusDark, navigationDark);

        Window window2 = getWindow();
        Preconditions.checkNotNullExpressionValue(window2, "getWindow(...)");
        // adjustWindow runs after setUp, on the same strategy instance.
        edgeToEdge.adjustWindow(window2);

        Window window3 = getWindow();
        View decorView2 = getWindow().getDecorView();
        KeyboardController keyboardController = new KeyboardController(decorView2);
        int sdkInt = Build.VERSION.SDK_INT;
        InsetsAppearance windowInsetsController;
        // Same pattern as above with different cut-offs. For example, API 33 gets the Api30
        // helper, and API 25 gets the base WindowInsetsHelper.
        if (sdkInt >= 35) {
            windowInsetsController = new WindowInsetsHelperApi35(window3, keyboardController);
        } else if (sdkInt >= 30) {
            windowInsetsController = new WindowInsetsHelperApi30(window3, keyboardController);
        } else if (sdkInt >= 26) {
            windowInsetsController = new WindowInsetsHelperApi26(window3, keyboardController);
        } else {
            windowInsetsController = new WindowInsetsHelper(window3, keyboardController);
        }
        // These two calls run after setUp, so they set the final bar appearance flags no matter
        // what the evaluated resource flags were.
        windowInsetsController.setAppearanceLightStatusBars(false);
        windowInsetsController.setAppearanceLightNavigationBars(false);

        // Bind the layout views; a missing view is reported with its resource name
        View view = getLayoutInflater().inflate(2131427356, null, false);
        // Stays null unless every lookup in the nested chain below succeeds.
        MainBinding inflated = null;
        // Always holds the id of the lookup about to run. When a lookup returns null, the chain
        // stops with that id still here. For example, if the retry button is absent, missingId is
        // left at the third id and becomes the resource name in the exception.
        int missingId = 2131230907;
        ImageView errorIcon = (ImageView) EdgeToEdgeStrategy.findChildView(view, 2131230907);
        if (errorIcon != null) {
            missingId = 2131230908;
            TextView errorSubtitle = (TextView) EdgeToEdgeStrategy.findChildView(view, 2131230908);
            if (errorSubtitle != null) {
                missingId = 2131230909;
                Button retryButton = (Button) EdgeToEdgeStrategy.findChildView(view, 2131230909);
                if (retryButton != null) {
                    missingId = 2131230910;
                    LinearLayout errorContainer = (LinearLayout) EdgeToEdgeStrategy.findChildView(view, 2131230910);
                    if (errorContainer != null) {
                        missingId = 2131230911;
                        TextView errorTitle = (TextView) EdgeToEdgeStrategy.findChildView(view, 2131230911);
                        if (errorTitle != null) {
                            missingId = 2131231092;
                            ProgressBar progressBar = (ProgressBar) EdgeToEdgeStrategy.findChildView(view, 2131231092);
                            if (progressBar != null) {
                                // The inflated root itself is cast without a lookup; if the
                                // layout's root is not a FrameLayout, this cast throws a
                                // ClassCastException rather than the missing-view exception.
                                FrameLayout rootLayout = (FrameLayout) view;
                                missingId = 2131231171;
                                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) EdgeToEdgeStrategy.findChildView(view, 2131231171);
                                if (swipeRefresh != null) {
                                    missingId = 2131231239;
                                    WebView pageView = (WebView) EdgeToEdgeStrategy.findChildView(view, 2131231239);
                                    if (pageView != null) {
                                        inflated = new MainBinding(errorIcon, errorSubtitle, retryButton, errorContainer, errorTitle, progressBar, rootLayout, swipeRefresh, pageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            // getResourceName turns the failing id into its resource name for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflated;
        setContentView(inflated.root);

        // binding was assigned just above, so this check and the ones that follow in onCreate
        // cannot throw here.
        final MainBinding binding_2 = binding;
        if (binding_2 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final FrameLayout root = binding_2.root;
        final CallbackAdapter insetsAdapter = new CallbackAdapter(4);
        WeakHashMap viewTags = ViewCompatTags.tagMap;
        // The insets listener goes on the root FrameLayout, so inset handling applies to the whole
        // content tree.
        ViewSupport.setInsetsListener(root, insetsAdapter);

        // Only API 33 and above set a task description, built with the app's label and a task
        // icon.
        if (sdk >= 33) {
            setTaskDescription(PlatformCompat.setTaskIcon(PlatformCompat.createTaskDescriptionBuilder().setLabel(getString(R.string.app_name))).build());
        }
        final MainBinding binding_3 = binding;
        if (binding_3 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebView webView = binding_3.webView;
        webView.setBackgroundColor(webView.getContext().getColor(R.color.native_bg));
        // JavaScript and DOM storage are enabled, file access and script-opened windows are
        // disabled, and caching uses the WebView default.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setAllowFileAccess(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // Appends a fixed token to the existing user agent rather than replacing it, so the
        // platform's default string is kept.
        settings.setUserAgentString(settings.getUserAgentString() + " StoreApp/1.0.2");
        if (sdk >= 26) {
            // Applied only on API 26 and above.
            DeferredAction.configure(settings);
        }
        // Cookies are accepted globally, and third-party cookies are accepted for this WebView.
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        final MainBinding binding_4 = binding;
        if (binding_4 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        instance.setAcceptThirdPartyCookies(binding_4.webView, true);

        final MainBinding binding_5 = binding;
        if (binding_5 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The view client, chrome client and download listener each receive this activity.
        binding_5.webView.setWebViewClient(new MainWebViewClient(this));
        final MainBinding binding_6 = binding;
        if (binding_6 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_6.webView.setWebChromeClient(new MainWebChromeClient(this));
        final MainBinding binding_7 = binding;
        if (binding_7 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_7.webView.setDownloadListener(new MainDownloadListener(this));

        final MainBinding binding_8 = binding;
        if (binding_8 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_8.retryButton.setOnClickListener(new ClickHandler(3, this));

        final MainBinding binding_9 = binding;
        if (binding_9 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Pull-to-refresh colours come from the app's own colour resources.
        binding_9.swipeRefresh.setColorSchemeColors(getColor(R.color.native_accent));
        final MainBinding binding_10 = binding;
        if (binding_10 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_10.swipeRefresh.setProgressBackgroundColorSchemeColor(getColor(R.color.native_surface));
        final MainBinding binding_11 = binding;
        if (binding_11 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_11.swipeRefresh.setOnRefreshListener(new FileChooserCallback(this));

        // Registered here, after super.onCreate, with the callback instance created in the
        // constructor.
        getBackPressDispatcher().addCallback(this, this.backCallback);

        // Must exist before onStart runs, which dereferences it without creating one.
        networkMonitor = new ActivityLaunchBuilder(this);

        // Capability 12 is internet access, 16 is a validated connection
        if (savedInstanceState != null) {
            // On a restore, contentReady is set before the saved page comes back. The home page is
            // never loaded again here, and the network check below can only add the error view.
            contentReady = true;
            // This branch runs on a restore. It restores the WebView history from the bundle
            // written by onSaveInstanceState, re-injects the script, and runs the network check
            // only to decide whether to show error state 1 on top of the restored page.
            final MainBinding binding_12 = binding;
            if (binding_12 == null) {
                Preconditions.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding_12.webView.restoreState(savedInstanceState);
            final MainBinding binding_13 = binding;
            if (binding_13 == null) {
                Preconditions.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Hide the page's download links while running inside the app
            binding_13.webView.evaluateJavascript("(function(){\n  function apply(){\n    var styleId = 'koye-app-hide-download';\n    var style = document.getElementById(styleId);\n    if (!style) {\n      style = document.createElement('style');\n      style.id = styleId;\n      style.textContent =\n        'a.desktop-nav__mobile-only[href=\"/download\"],' +\n        'a[href=\"/download\"],a[href=\"/download/\"],' +\n        'a[href$=\"/download\"],a[href$=\"/download/\"]' +\n        '{display:none!important;visibility:hidden!important;' +\n        'pointer-events:none!important}';\n      (document.head || document.documentElement).appendChild(style);\n    }\n    document.querySelectorAll(\n      'a.desktop-nav__mobile-only[href=\"/download\"],' +\n      'a[href=\"/download\"],a[href=\"/download/\"],' +\n      'a[href$=\"/download\"],a[href$=\"/download/\"]'\n    ).forEach(function(el){\n      el.style.setProperty('display','none','important');\n      el.setAttribute('hidden','');\n      el.setAttribute('aria-hidden','true');\n    });\n  }\n  apply();\n  if (!window.__koyeHideDownloadNav) {\n    window.__koyeHideDownloadNav = true;\n    new MutationObserver(apply)\n      .observe(document.documentElement,{childList:true,subtree:true});\n  }\n})();", null);
            // A null connectivity service, no active network, missing capabilities, or either
            // capability absent each lead to showError(1); the restored page is not reloaded in
            // any case.
            ConnectivityManager cm = getSystemService(ConnectivityManager.class);
            if (cm != null) {
                Network active = cm.getActiveNetwork();
                if (active != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(active);
                    if (capabilities == null
                            || !capabilities.hasCapability(12)
                            || !capabilities.hasCapability(16)) {
                        showError(1);
                    }
                } else {
                    showError(1);
                }
            } else {
                showError(1);
            }
        } else {
            // This branch runs on a fresh start. For example, an active network that has
            // capability 12 but not 16 fails the check, so contentReady becomes true, error state
            // 1 is shown, and no request is made.
            ConnectivityManager cm = getSystemService(ConnectivityManager.class);
            if (cm != null) {
                Network active = cm.getActiveNetwork();
                if (active != null) {
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(active);
                    if (capabilities != null
                            && capabilities.hasCapability(12)
                            && capabilities.hasCapability(16)) {
                        // Only a validated connection loads the home page. Every other outcome
                        // marks content ready and shows error state 1.
                        loadHomePage();
                    } else {
                        contentReady = true;
                        showError(1);
                    }
                } else {
                    contentReady = true;
                    showError(1);
                }
            } else {
                contentReady = true;
                showError(1);
            }
        }

        // Runs after 4000 ms unless onDestroy removes it first.
        mainHandler.postDelayed(new DeferredAction(this, 3), 4000L);
    }

    /**
     * Points the monitor at this activity on every start, but registers the callback only while
     * its flag is clear. The request asks only for capability 12, so callbacks are not limited to
     * validated networks the way the startup check is.
     */
    @Override
    public final void onStart() {
        super.onStart();
        final ActivityLaunchBuilder monitor = networkMonitor;
        if (monitor == null) {
            Preconditions.throwUninitializedPropertyAccessException("networkMonitor");
            throw null;
        }
        monitor.target = this;
        if (!monitor.registered) {
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addCapability(12)
                    .build();
            ConnectivityManager cm = monitor.connectivityManager;
            if (cm != null) {
                cm.registerNetworkCallback(networkRequest, monitor.callback);
            }
            // The flag is set even when the connectivity service is null, so no registration is
            // attempted again until onStop clears it.
            monitor.registered = true;
        }
    }

    /**
     * Unregisters before super.onStop and discards any exception from unregistering. The flag is
     * always cleared, so the next onStart registers again, and target is dropped after the
     * callback is removed.
     */
    @Override
    public final void onStop() {
        final ActivityLaunchBuilder monitor = networkMonitor;
        if (monitor == null) {
            Preconditions.throwUninitializedPropertyAccessException("networkMonitor");
            throw null;
        }
        if (monitor.registered) {
            try {
                ConnectivityManager cm = monitor.connectivityManager;
                if (cm != null) {
                    cm.unregisterNetworkCallback(monitor.callback);
                }
            } catch (Throwable e) {}
            monitor.registered = false;
        }
        monitor.target = null;
        super.onStop();
    }

    @Override
    public final void onResume() {
        // The WebView is resumed after the activity, and cookies are flushed to persistent
        // storage.
        super.onResume();
        final MainBinding binding_ = binding;
        if (binding_ == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_.webView.onResume();
        CookieManager.getInstance().flush();
    }

    /**
     * The WebView is paused and cookies are flushed before super.onPause.
     */
    @Override
    public final void onPause() {
        final MainBinding binding_ = binding;
        if (binding_ == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_.webView.onPause();
        CookieManager.getInstance().flush();
        super.onPause();
    }

    /**
     * super runs first, then the WebView writes its history into the same bundle, which onCreate
     * later reads back with restoreState.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Preconditions.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        final MainBinding binding_ = binding;
        if (binding_ == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_.webView.saveState(outState);
    }

    /**
     * Pending handler callbacks are cleared first, so nothing posted can touch the WebView after
     * it is destroyed. The WebView is then removed from its parent, its loading stopped, and it is
     * destroyed before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        final Handler handler = this.mainHandler;
        handler.removeCallbacksAndMessages(null);
        final MainBinding binding_ = binding;
        if (binding_ == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebView webView = binding_.webView;
        ViewParent parent = webView.getParent();
        ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (group != null) {
            group.removeView(webView);
        }
        webView.stopLoading();
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the progress bar and then loads the fixed home URL. Hiding the progress bar again is
     * not done here; showError is the only code in this class that hides it.
     */
    public final void loadHomePage() {
        final MainBinding binding_ = binding;
        if (binding_ == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View progressBar = binding_.progressBar;
        Preconditions.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(View.VISIBLE);
        final MainBinding binding_2 = binding;
        if (binding_2 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_2.webView.loadUrl("https://demostore.example/");
    }

    /**
     * Clears any error first. It then reloads the current page when the URL is present and is not
     * "about:blank", and otherwise loads the home page. For example, a WebView that never loaded
     * anything returns a null URL and falls through to loadHomePage.
     */
    public final void reloadPage() {
        hideError();
        final MainBinding binding_ = binding;
        if (binding_ == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (binding_.webView.getUrl() != null) {
            final MainBinding binding_2 = binding;
            if (binding_2 == null) {
                Preconditions.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            if (!Preconditions.areEqual(binding_2.webView.getUrl(), "about:blank")) {
                final MainBinding binding_3 = binding;
                if (binding_3 == null) {
                    Preconditions.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding_3.webView.reload();
                return;
            }
        }
        loadHomePage();
    }

    /**
     * Uses the same connectivity and capability test as the startup path. Only a passing network
     * triggers reloadPage; every failing case shows a short toast and leaves the error panel as it
     * is.
     */
    public final void retryConnection() {
        ConnectivityManager cm = getSystemService(ConnectivityManager.class);
        if (cm != null) {
            Network active = cm.getActiveNetwork();
            if (active != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(active);
                if (capabilities != null
                        && capabilities.hasCapability(12)
                        && capabilities.hasCapability(16)) {
                    reloadPage();
                    return;
                }
            }
        }
        Toast.makeText(this, R.string.retry_still_offline, Toast.LENGTH_SHORT).show();
    }

    /**
     * Switches the screen to the error panel for the given state: picks the title and subtitle,
     * hides the progress bar, disables pull-to-refresh, starts the pulsing icon, and marks content
     * ready.
     */
    public final void showError(int state) {
        if (errorAnimation == null) {
            // The icon scales from 1 to 1.08 on both axes around its own centre (relative-to-self
            // pivots at 0.5), for 1400 ms per pass. It reverses each time and repeats without end
            // until hideError clears it.
            final ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setDuration(1400L);
            scaleAnimation.setRepeatMode(2);
            scaleAnimation.setRepeatCount(-1);
            errorAnimation = scaleAnimation;
        }
        // Stored before the mapping below, so if the mapper yields an unknown index and the
        // exception is thrown, errorState already holds the new value.
        errorState = state;

        MessagePair messages;
        // Indices 0, 1 and 2 each select a title and subtitle pair of string resources; any other
        // index throws UnknownErrorStateException.
        switch (ErrorStateMapper.toIndex(state)) {
            case 0: {
                Integer titleRes = R.string.error_launch_title;
                Integer subtitleRes = R.string.error_launch_subtitle;
                messages = new MessagePair(titleRes, subtitleRes);
                break;
            }
            case 1: {
                Integer titleRes = R.string.retry_offline_title;
                Integer subtitleRes = R.string.retry_offline_subtitle;
                messages = new MessagePair(titleRes, subtitleRes);
                break;
            }
            case 2: {
                Integer titleRes = R.string.retry_server_title;
                Integer subtitleRes = R.string.retry_server_subtitle;
                messages = new MessagePair(titleRes, subtitleRes);
                break;
            }
            default:
                throw new UnknownErrorStateException();
        }

        // The pair stores boxed Integers, which are unboxed here into the resource ids passed to
        // setText.
        int titleRes = ((Number) messages.first).intValue();
        int subtitleRes = ((Number) messages.second).intValue();

        final MainBinding binding_ = binding;
        if (binding_ == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_.errorTitle.setText(titleRes);
        final MainBinding binding_2 = binding;
        if (binding_2 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_2.errorSubtitle.setText(subtitleRes);
        final MainBinding binding_3 = binding;
        if (binding_3 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_3.errorContainer.setVisibility(View.VISIBLE);
        final MainBinding binding_4 = binding;
        if (binding_4 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_4.progressBar.setVisibility(View.GONE);
        final MainBinding binding_5 = binding;
        if (binding_5 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Pull-to-refresh stays off while the error panel is visible; hideError turns it back on.
        binding_5.swipeRefresh.setEnabled(false);

        final MainBinding binding_6 = binding;
        if (binding_6 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_6.errorIcon.startAnimation(errorAnimation);
        contentReady = true;
    }

    public final void hideError() {
        // Calling this with no error shown (STATE_NONE) does nothing. Only the error view is reset
        // here; contentReady is left as it is.
        if (errorState == STATE_NONE) return;
        errorState = STATE_NONE;

        final MainBinding binding_ = binding;
        if (binding_ == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Stops the pulsing animation started by showError, hides the panel and re-enables
        // pull-to-refresh; the progress bar's visibility is not restored here.
        binding_.errorIcon.clearAnimation();
        final MainBinding binding_2 = binding;
        if (binding_2 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_2.errorContainer.setVisibility(View.GONE);
        final MainBinding binding_3 = binding;
        if (binding_3 == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding_3.swipeRefresh.setEnabled(true);
    }

    /**
     * Hands the URI to any activity that handles ACTION_VIEW. When none exists,
     * ActivityNotFoundException is turned into a toast; other exceptions from startActivity are
     * not caught.
     */
    public final void openExternalLink(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.no_browser_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null path returns false. Otherwise trailing slashes are removed, and the path matches if
     * what remains equals "/download" ignoring case, or passes the endsWithPath check. For
     * example, "/Download/" trims to "/Download" and returns true, while "/" trims to an empty
     * string and fails the equality test.
     */
    public static boolean isDownloadPath(Uri uri) {
        String path = uri.getPath();
        if (path != null) {
            // Drop trailing slashes before comparing
            int end = path.length();
            // Strips every trailing slash, not just one, so "/download///" becomes "/download"; a
            // path made only of slashes ends with end at 0.
            while (end > 0 && path.charAt(end - 1) == '/') {
                end--;
            }
            String trimmed = path.substring(0, end);
            if (trimmed.equalsIgnoreCase("/download") || StringHelper.endsWithPath(trimmed, "/download")) {
                return true;
            }
        }
        return false;
    }
}

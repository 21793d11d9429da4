package app.webview;

import androidx.activity.EnabledChangedCallback;
import androidx.fragment.app.FragmentManager;

import android.webkit.WebView;

import checks.Preconditions;

import com.zalvazo.app.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackDispatcher {

   public EnabledChangedCallback enabledChangedCallback;
   /**
    * Copy-on-write lets the list be iterated while callbacks are added or removed.
    */
   public final CopyOnWriteArrayList callbacks;
   public boolean enabled;
   /**
    * 0 when owner is a MainActivity, 1 when it is a FragmentManager.
    */
   public int ownerType;
   public Object owner;

  public BackDispatcher(boolean initiallyEnabled) {
      this.enabled = initiallyEnabled;
      this.callbacks = new CopyOnWriteArrayList();
   }

   public BackDispatcher(MainActivity owner) {
      this(true);   // calls the boolean constructor with enabled = true
      this.ownerType = 0;
      this.owner = owner;
   }

   public BackDispatcher(FragmentManager owner) {
      this(false);  // calls the boolean constructor with enabled = false
      this.ownerType = 1;
      this.owner = owner;
   }

   /**
    * Handles a back press; false leaves it to the activity's default.
    */
   public boolean handleOnBackPressed() {
      if (this.ownerType != 0) {
         return false;
      }
      MainActivity activity = (MainActivity) this.owner;
      if (activity.binding == null) {
         Preconditions.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The WebView goes back one page while it can; after that the app is left as by default.
      WebView webView = activity.binding.webView;
      if (webView.canGoBack()) {
         webView.goBack();
         return true;
      }
      return false;
   }
}

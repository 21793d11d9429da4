package app.webview;

import androidx.activity.B_2;
import androidx.fragment.app.F_2;

import com.zalvazo.app.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackDispatcher {

   public B_2 backCallback;
   /**
    * Copy-on-write lets the list be iterated while callbacks are added or removed.
    */
   public final CopyOnWriteArrayList callbacks;
   public boolean enabled;
   /**
    * 0 when owner is a MainActivity, 1 when it is an F_2.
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

   public BackDispatcher(F_2 owner) {
      this(false);  // calls the boolean constructor with enabled = false
      this.ownerType = 1;
      this.owner = owner;
   }
}

/*
 * Static helpers that get an activity's back dispatcher and register or unregister a
 * BackCallbackAdapter on it. The dispatcher from getBackDispatcher is what the other two methods
 * receive as info and cast back.
 */
package app.dispatch;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatchHelper {
  public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }

  /**
   * A null handler throws before anything is registered. The adapter is returned so the caller can
   * later pass it to unregisterBackCallback.
   */
  public static OnBackInvokedCallback registerBackCallback(Object info, BackPressHandler handler) {
    Objects.requireNonNull(handler);
    var callback = new BackCallbackAdapter(handler);
    androidx.activity.BackInvokedApi33.register((OnBackInvokedDispatcher) info, callback);
    return callback;
  }

  public static void unregisterBackCallback(Object info, Object callback) {
    OnBackInvokedCallback cast = androidx.activity.BackInvokedApi33.asCallback(callback);
    ((OnBackInvokedDispatcher) info).unregisterOnBackInvokedCallback(cast);
  }
}

/*
 * Adapts a BackPressHandler to the platform back callback by forwarding each back invocation to
 * its handleBackPressed method.
 */
package app.dispatch;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
  public final BackPressHandler target;
  public BackCallbackAdapter(BackPressHandler target) { this.target = target; }
  @Override public void onBackInvoked() { target.handleBackPressed(); }
}

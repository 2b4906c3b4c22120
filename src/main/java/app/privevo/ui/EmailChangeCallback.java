/*
 * Receives the outcome of the identity check started from EmailButtonListener. Authenticated and
 * not-activated results show the main layout and submit the change through EmailResponseHandler
 * with the saved e-mail, the entered code and the overwrite flag. A failed check is only logged,
 * an error is sent as a report, and any other status does nothing. onBooleanResult separately
 * toggles the register button.
 */
package app.privevo.ui;

import android.view.View;

import com.dorvefen.privevo.EmailActivity;

import app.api.EmailResponseHandler;
import app.api.ServerApi;
import privevo.ui.BundleCallback;
import logging.AppLog;

public final class EmailChangeCallback implements BundleCallback, AuthResultCallback {
  public final EmailActivity activity;

  public EmailChangeCallback(final EmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(final AuthStatus status, final String details) {
    final EmailActivity activity = this.activity;
    // NOT_ACTIVATED is handled exactly like AUTHENTICATED.
    if (status == AuthStatus.AUTHENTICATED || status == AuthStatus.NOT_ACTIVATED) {
      activity.showMainLayout();
      new EmailResponseHandler(activity).changeEmail(0, activity.savedEmail,
          activity.codeInput.getCode(), activity.overwriteConfirmed);
    }
    else if (status == AuthStatus.FAILED) {
      AppLog.log(2, "BiometricAuth.Status.FAILED on change e-mail");
    }
    else if (status == AuthStatus.ERROR) {
      new ServerApi(2);
      ServerApi.sendErrorReport("BiometricAuth.Status.ERROR on change e-mail: ".concat(details));
    }
  }

  @Override
  public void onBooleanResult(final boolean allow) {
    final EmailActivity activity = this.activity;
    // View.INVISIBLE, not GONE, so the hidden button keeps its layout space.
    if (allow) activity.registerEmailButton.setVisibility(View.VISIBLE);
    else activity.registerEmailButton.setVisibility(View.INVISIBLE);
  }
}

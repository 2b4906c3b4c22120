/*
 * Click handler for the e-mail screen, where the action picks the behavior. Actions 0 and 3 only
 * show the entry form. Action 1 rejects an empty or pattern-failing address with a toast and
 * returns to the form; otherwise it hides the register button and sends the address with a false
 * flag. The default action does the same without the empty check and with a true flag. Action 2
 * needs the code input's ignoreFocus flag and then starts identity verification, which hands its
 * result to EmailChangeCallback.
 */
package app.privevo.ui;

import android.view.View;
import android.widget.Toast;

import app.api.ServerActions;
import com.dorvefen.privevo.EmailActivity;

import java.util.regex.Matcher;

public final class EmailButtonListener implements View.OnClickListener {
  public final EmailActivity activity;
  public final int action;

  public EmailButtonListener(final EmailActivity activity, final int action) {
    this.action = action;
    this.activity = activity;
  }

  @Override
  public void onClick(final View v) {
    switch (action) {
      case 0: {
        final EmailActivity activity = this.activity;
        activity.showEnterEmail();
        break;
      }
      case 1: {
        final EmailActivity activity = this.activity;
        activity.showMainLayout();
        // The main layout is shown first, and each failure path below switches back to the entry
        // form.
        final String trimmed = activity.walletEditText.getText().toString().trim();
        if (trimmed.isEmpty()) {
          Toast.makeText(
              activity.getApplicationContext(), "Enter your e-mail address.", Toast.LENGTH_SHORT
          ).show();
          activity.showEnterEmail();
        }
        else {
          // savedEmail is stored before the pattern test, so an address that fails the test still
          // replaces the previous value.
          activity.savedEmail = trimmed;
          final Matcher matcher = EmailActivity.EMAIL_ADDRESS_PATTERN.matcher(trimmed);
          if (!matcher.find()) {
            Toast.makeText(
                activity.getApplicationContext(), "Invalid e-mail address.", Toast.LENGTH_SHORT
            ).show();
            activity.showEnterEmail();
          }
          else {
            // An invisible button takes no taps, so the request cannot be sent twice from here;
            // EmailChangeCallback.onBooleanResult can make the button visible again.
            activity.registerEmailButton.setVisibility(View.INVISIBLE);
            new ServerActions(activity, 3).setEmail(activity.savedEmail, 0, false);
          }
        }
        break;
      }
      case 2: {
        final EmailActivity activity = this.activity;
        // When ignoreFocus is false only a toast appears; otherwise EmailChangeCallback later
        // submits savedEmail together with the entered code.
        if (!(activity.codeInput.ignoreFocus)) {
          Toast.makeText(
              activity.getApplicationContext(), "Enter confirmation code.", Toast.LENGTH_SHORT
          ).show();
        }
        else {
          new AlertDialogBuilder(activity, 0).showAuth("Verify identity to change e-mail",
              new EmailChangeCallback(activity), false);
        }
        break;
      }
      case 3: {
        final EmailActivity activity = this.activity;
        activity.showEnterEmail();
        break;
      }
      default: {
        final EmailActivity activity = this.activity;
        activity.showMainLayout();
        // There is no empty check in this branch, so an empty entry goes straight to the pattern
        // test.
        final String trimmed = activity.walletEditText.getText().toString().trim();
        activity.savedEmail = trimmed;
        final Matcher matcher = EmailActivity.EMAIL_ADDRESS_PATTERN.matcher(trimmed);
        if (!matcher.find()) {
          Toast.makeText(
              activity.getApplicationContext(), "Invalid e-mail address.", Toast.LENGTH_SHORT
          ).show();
          activity.showEnterEmail();
        }
        else {
          activity.registerEmailButton.setVisibility(View.INVISIBLE);
          new ServerActions(activity, 3).setEmail(activity.savedEmail, 0, true);
        }
        break;
      }
    }
  }
}

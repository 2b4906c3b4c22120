/*
 * Handles long presses for three screens, chosen by the action code. Code 0 copies the address
 * shown on ChangeAddressActivity, code 1 opens a debug settings dialog on WelcomeActivity, and any
 * other code copies the address on WithdrawFragment. Copying strips all whitespace, shows a toast
 * and gives a short vibration.
 */
package app.privevo.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.widget.Toast;

import com.dorvefen.privevo.ChangeAddressActivity;
import com.dorvefen.privevo.WelcomeActivity;
import com.dorvefen.privevo.WithdrawFragment;

import haptics.HapticEffects;

public final class LongClickAction implements View.OnLongClickListener {

    public final int action;
    /**
     * Its type must match the action: ChangeAddressActivity for 0, WelcomeActivity for 1 and
     * WithdrawFragment otherwise.
     */
    public final Object target;

    public LongClickAction(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (action) {
            case 0: {
                ChangeAddressActivity activity = (ChangeAddressActivity) target;
                int result = ChangeAddressActivity.RESULT_NONE;
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(ChangeAddressActivity.CLIPBOARD_SERVICE);
                // The \s+ pattern removes spaces, tabs and line breaks anywhere in the text, so
                // "ab 12 34" is copied as "ab1234".
                ClipData clip = ClipData.newPlainText("nano address", activity.addressText.getText()
                        .toString().replaceAll("\\s+", ""));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(activity.addressText.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                // Effect-based vibration exists from API 26; older devices get a plain 10 ms buzz.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(HapticEffects.getEffect());
                } else {
                    vibrator.vibrate(10);
                }
            }
            break;
            case 1: {
                WelcomeActivity activity = (WelcomeActivity) target;
                activity.getClass();
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                alertDialogBuilder.setTitle("Debug settings");
                alertDialogBuilder.setMessage("");
                int i = 1;
                // Open is put on the negative slot and Close on the positive slot. The Open
                // listener gets the activity and the dialog.
                alertDialogBuilder.setNegativeButton("Open", new WelcomeClickListener(activity, alertDialogBuilder, i));
                alertDialogBuilder.setPositiveButton("Close", new ActionClickListener3(alertDialogBuilder, 13));
                alertDialogBuilder.show();
                // Only this case consumes the long press. The copy cases reach the return false
                // below and leave the event unconsumed.
                return true;
            }
            default: {
                WithdrawFragment fragment = (WithdrawFragment) target;
                int defaultValue = WithdrawFragment.DEFAULT_VALUE;
                // Needs the fragment attached, since the clipboard and vibrator come from its
                // activity.
                ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("nano address", fragment.nanoAddressText.getText()
                        .toString().replaceAll("\\s+", ""));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(fragment.nanoAddressText.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                Vibrator vibrator = (Vibrator) fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(HapticEffects.getEffect());
                } else {
                    vibrator.vibrate(10);
                }
            }
        }
        return false;
    }
}

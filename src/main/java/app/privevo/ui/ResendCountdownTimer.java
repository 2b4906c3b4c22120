/*
 * Drives two countdown buttons on the withdraw screen, ticking once a second. Kind 0 counts down
 * the resend email button and re-enables it at the end. Any other kind shows a minutes:seconds
 * wait on a greyed withdraw button and mirrors the remaining seconds into the fragment's
 * waitSeconds. When its time runs out, it restores the button and sets waitSeconds back to 0.
 */
package app.privevo.ui;

import android.os.CountDownTimer;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment;

import java.util.Locale;

public final class ResendCountdownTimer extends CountDownTimer {

	public final int kind;

	public final WithdrawFragment fragment;

	public ResendCountdownTimer(WithdrawFragment fragment, long millis, int kind) {
		super(millis, 1000);
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		int kind = this.kind;
		WithdrawFragment fragment = this.fragment;
		switch (kind) {
		case 0:
			// Only the seconds within the current minute are shown, so 75000 ms remaining reads
			// "RESEND EMAIL(15)".
			int seconds = (int) (millisUntilFinished / 1000) % 60;
			String message = String.format(Locale.US, "RESEND EMAIL(%d)", seconds);
			fragment.resendEmailButton.setText(message);
			break;
		default:
			int totalSeconds = (int) (millisUntilFinished / 1000);
			int currentSeconds = totalSeconds % 60;
			// Example: 125000 ms gives 125 total seconds, 2 minutes and 5 seconds, shown as
			// "WITHDRAW 02:05"; whole hours drop out through the modulo.
			long minutesUntilFinished = millisUntilFinished / 60000;
			int currentMinutes = (int) (minutesUntilFinished % 60);

			String textCountdown = String.format(Locale.US, "WITHDRAW %02d:%02d", currentMinutes, currentSeconds);

			fragment.waitSeconds = totalSeconds;
			fragment.withdrawButton.setText(textCountdown);
			fragment.withdrawButton.setTextColor(fragment.getResources().getColor(R.color.whiteDisabled));
			fragment.withdrawButton.setBackgroundResource(R.drawable.button6grey2);
		}
	}

	@Override
	public void onFinish() {
		int kind = this.kind;
		WithdrawFragment fragment = this.fragment;
		switch (kind) {
		case 0:
			fragment.resendEmailButton.setText("RESEND EMAIL");
			fragment.resendEmailButton.setEnabled(true);
			break;
		default:
			fragment.withdrawButton.setText(String.format("WITHDRAW %s", fragment.coin.displayName));
			fragment.withdrawButton.setTextColor(fragment.getResources().getColor(R.color.white));
			fragment.withdrawButton.setBackgroundResource(R.drawable.button6);
			// Reset, so the fragment no longer records a pending wait.
			fragment.waitSeconds = 0;
		}
	}

}

/*
 * Keeps a withdrawal amount in step with its text field. After each edit it parses the digits,
 * clamps them into the allowed range and stores the result in the first slot of the shared amounts
 * array. It then shows the coin equivalent, net of the speed fee, in the balance view and moves
 * the seek bar to match. Input that is not a number resets the field to the minimum.
 */
package app.privevo.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment;

import java.util.Locale;

public final class AmountTextWatcher implements TextWatcher {

	public final WithdrawFragment fragment;

	/**
	 * One-element holder written on every edit; the caller passes it in and keeps its own
	 * reference, so it can read the clamped amount.
	 */
	public final long[] amounts;

	public final long minAmount;
	public final long maxAmount;

	public final TextView balanceView;

	public final String currency;

	public final EditText amountInput;

	public final double rate;

	public AmountTextWatcher(WithdrawFragment fragment, long[] amounts, long minAmount, long maxAmount, TextView balanceView, String currency, EditText amountInput, double rate) {
		this.fragment = fragment;
		this.amounts = amounts;
		this.minAmount = minAmount;
		this.maxAmount = maxAmount;
		this.balanceView = balanceView;
		this.currency = currency;
		this.amountInput = amountInput;
		this.rate = rate;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		String currency = this.currency;
		TextView balanceView = this.balanceView;
		long minAmount = this.minAmount;
		WithdrawFragment fragment = this.fragment;
		long[] amounts = this.amounts;

		try {
			String dataString = s.toString();
			long maxAmount = this.maxAmount;
			// An empty field falls back to the minimum; other values are clamped to the allowed range.
			if (dataString.isEmpty()) {
				amounts[0] = minAmount;
			} else {
				long maxVal = Long.parseLong(dataString);
				if (maxVal < minAmount) {
					amounts[0] = minAmount;
				} else if (maxVal > maxAmount) {
					amounts[0] = maxAmount;
				} else {
					amounts[0] = maxVal;
				}
			}

			// Convert to coin units and subtract the fee for the selected speed
			double dataValue = (double) (amounts[0]) / fragment.scale / fragment.rate;
			// With amount 5000, scale 100 and rate 2 the value is 25 before this line; speed level
			// 1 takes off the moderate fee, any other level the slow fee.
			dataValue -= fragment.coin.speedLevel == 1 ? fragment.coin.moderateFee : fragment.coin.slowFee;
			SpanBuilder coinLabel = new SpanBuilder(fragment.coin.currencyCode);
			coinLabel.addColorSpan(Color.parseColor("#" + fragment.coin.accentColor));
			balanceView.setText(SpannableFormatter.format(Locale.US, currency, dataValue, coinLabel));
			SeekBar seekBar = fragment.getView().findViewById(R.id.seekBar);
			// Maps the clamped amount linearly onto 0..100: with minimum 100, maximum 1100 and
			// amount 600 the bar goes to 50.
			int progress = (int) (100.0 * (amounts[0] - minAmount) / (maxAmount - minAmount));
			seekBar.setProgress(progress);
		} catch (NumberFormatException e) {
			amounts[0] = minAmount;
			// Writing the minimum back into the field fires this watcher again, and that call
			// parses the valid number through the normal path.
			amountInput.setText(String.format(Locale.US, "%d", minAmount));
			SpanBuilder coinLabel = new SpanBuilder(fragment.coin.currencyCode);
			coinLabel.addColorSpan(Color.parseColor("#" + fragment.coin.accentColor));
			balanceView.setText(SpannableFormatter.format(Locale.US, currency, rate, coinLabel));
		}
	}

}

/*
 * Seek bar listener that maps the bar position to a withdrawal amount between the given minimum
 * and maximum, then updates the amount field and the reward label to match. Only user-driven
 * changes are handled; the start- and stop-tracking callbacks do nothing.
 */
package app.privevo.ui;

import android.graphics.Color;
import android.text.SpannedString;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvefen.privevo.WithdrawFragment;

import java.util.Locale;

@SuppressWarnings("all")
public final class WithdrawAmountSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView rewardText;
    public final String format;
    public final long[] rewardAmounts;
    public final long minAmount;
    public final long maxAmount;
    public final EditText amountEdit;
    public final WithdrawFragment fragment;

    public WithdrawAmountSeekListener(WithdrawFragment fragment, long[] rewardAmounts, long minAmount, long maxAmount,
                                      EditText amountEdit, TextView rewardText, String format) {
        this.fragment = fragment;
        this.rewardAmounts = rewardAmounts;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.amountEdit = amountEdit;
        this.rewardText = rewardText;
        this.format = format;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // setProgress calls from code arrive with fromUser false and are ignored, so values set
        // elsewhere by code are not overwritten.
        if (fromUser) {

            long[] rewardAmounts = this.rewardAmounts;
            // Linear mapping with the fraction truncated. Example: min 1000, max 11000 and
            // progress 25 give 1000 + 0.25 * 10000 = 3500. Progress 0 gives min, and progress 100
            // gives max.
            rewardAmounts[0] = minAmount + (long) ((progress / 100D) * (maxAmount - minAmount));

            // The fee is moderateFee when speedLevel is 1, otherwise slowFee. For small amounts the shown
            // reward can be negative.
            double rewardAmount = (rewardAmounts[0] / (double) fragment.scale) / fragment.rate
                    - (fragment.coin.speedLevel == 1 ? fragment.coin.moderateFee : fragment.coin.slowFee);

            Locale local = Locale.US;
            // Locale.US keeps the field's digits ASCII, with no grouping separators.
            String nanoString = String.format(local, "%d", rewardAmounts[0]);
            amountEdit.setText(nanoString);

            Object[] params = new Object[2];
            params[0] = rewardAmount;

            SpanBuilder builder = new SpanBuilder(fragment.coin.currencyCode);
            int color = Color.parseColor("#" + fragment.coin.accentColor);
            builder.addColorSpan(color);

            params[1] = builder;

            // The first format argument is the reward; the second is the currency code as a
            // coloured span.
            SpannedString rewardString = SpannableFormatter.format(local, format, params);
            rewardText.setText(rewardString);

        }

    }
}

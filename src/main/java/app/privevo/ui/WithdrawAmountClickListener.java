/*
 * Click handler for the withdraw screen that sets the amount to its minimum and refreshes the seek
 * bar, the amount field and the reward label. Type 0 moves the bar to 0; any other type moves it
 * to 100. The chosen amount is written to element 0 of the long array passed in. Because the
 * constructor keeps the caller's array reference, the caller sees that value.
 */
package app.privevo.ui;

import android.graphics.Color;
import android.text.SpannedString;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorvefen.privevo.WithdrawFragment;

import java.util.Locale;

@SuppressWarnings("all")
public final class WithdrawAmountClickListener implements View.OnClickListener {

    public final TextView rewardText;
    public final WithdrawFragment fragment;
    public final String format;
    public final long[] rewardAmounts;
    public final long minAmount;
    public final SeekBar seekBar;
    public final EditText amountEdit;
    public final int type;

    public WithdrawAmountClickListener(WithdrawFragment fragment, long[] rewardAmounts, long minAmount, SeekBar seekBar,
                                       EditText amountEdit, TextView rewardText, String format, int type) {
        this.type = type;
        this.fragment = fragment;
        this.rewardAmounts = rewardAmounts;
        this.minAmount = minAmount;
        this.seekBar = seekBar;
        this.amountEdit = amountEdit;
        this.rewardText = rewardText;
        this.format = format;
    }

    public void onClick(View view) {

        String nanoString;
        Object[] params;
        SpanBuilder builder;
        int color;
        SpannedString rewardString;

        switch (type) {
            case 0:

                rewardAmounts[0] = minAmount;

                // Reward = amount / scale / rate minus a fee, which is moderateFee when speedLevel
                // is 1 and slowFee otherwise. Example: amount 5000, scale 1000, rate 2 and fee 0.5
                // give 5000 / 1000 / 2 - 0.5 = 2.0. A fee larger than the converted amount makes
                // the result negative.
                double rewardAmount = (rewardAmounts[0] / (double) fragment.scale) / fragment.rate
                        - (fragment.coin.speedLevel == 1 ? fragment.coin.moderateFee : fragment.coin.slowFee);

                // A setProgress call from code reports fromUser as false. A seek listener that
                // acts only on user moves, such as WithdrawAmountSeekListener, therefore does not
                // recompute over these values.
                seekBar.setProgress(0);

                Locale local = Locale.US;
                // %d with Locale.US writes the plain integer with no grouping, so 5000 becomes
                // "5000".
                nanoString = String.format(local, "%d", rewardAmounts[0]);
            amountEdit.setText(nanoString);

                params = new Object[2];
                params[0] = rewardAmount;

                // The currency code becomes a coloured span and the second format argument; the
                // reward amount is the first.
                builder = new SpanBuilder(fragment.coin.currencyCode);
                // accentColor must be 6 or 8 hex digits without '#', otherwise parseColor throws
                // IllegalArgumentException.
                color = Color.parseColor("#" + fragment.coin.accentColor);
                builder.addColorSpan(color);

                params[1] = builder;

                rewardString = SpannableFormatter.format(local, format, params);
                rewardText.setText(rewardString);

        break;

            default:
                rewardAmounts[0] = minAmount;

                rewardAmount = (rewardAmounts[0] / (double) fragment.scale) / fragment.rate
                        - (fragment.coin.speedLevel == 1 ? fragment.coin.moderateFee : fragment.coin.slowFee);

                seekBar.setProgress(100);

                local = Locale.US;
                nanoString = String.format(local, "%d", rewardAmounts[0]);
                amountEdit.setText(nanoString);

                params = new Object[2];
                params[0] = rewardAmount;

                builder = new SpanBuilder(fragment.coin.currencyCode);
                color = Color.parseColor("#" + fragment.coin.accentColor);
                builder.addColorSpan(color);

                params[1] = builder;

                rewardString = SpannableFormatter.format(local, format, params);
                rewardText.setText(rewardString);

        }
    }
}

/*
 * Switches a withdrawal between the slow and the moderate network fee when a toggle changes.
 * Checked selects moderate and unchecked selects slow. Either way, the choice is written to
 * speedLevel on the shared WithdrawalInfo, and the four text views are refilled from that object's
 * matching fee and minimum. The USD estimate is coloured red above one cent and green otherwise.
 */
package app.privevo.ui;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.color.ColorCompat;
import app.ui.color.ResourceCache;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment0;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class FeeSpeedToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Used only for its resources when colours are resolved.
     */
    public final WithdrawFragment0 fragment;
    public final WithdrawalInfo info;
    public final TextView feeText;
    public final TextView speedText;
    public final TextView minRedeemText;
    public final TextView usdText;

    public FeeSpeedToggleListener(WithdrawFragment0 withdrawFragment0, WithdrawalInfo withdrawalInfo, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.fragment = withdrawFragment0;
        this.info = withdrawalInfo;
        this.feeText = textView;
        this.speedText = textView2;
        this.minRedeemText = textView3;
        this.usdText = textView4;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = WithdrawFragment0.DEFAULT_INDEX;
        this.fragment.getClass();
        // A "0" pattern with English symbols and up to 340 fraction digits prints fees as plain
        // decimals with a dot, so 0.00001 appears as "0.00001", not in exponent form or with a
        // locale comma.
        DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        decimalFormat.setMaximumFractionDigits(340);
        WithdrawalInfo withdrawalInfo = this.info;
        TextView textView = this.feeText;
        TextView textView2 = this.speedText;
        TextView textView3 = this.minRedeemText;
        TextView textView4 = this.usdText;
        if (z) {
            // 1 marks moderate and 0 marks slow; the value stays in the WithdrawalInfo after the
            // listener returns.
            withdrawalInfo.speedLevel = 1;
            ThreadLocal cache = ResourceCache.threadCache;
            // The fee line turns red for moderate and back to white for slow, so its colour always
            // follows the current toggle state.
            textView.setTextColor(ColorCompat.getColor(this.fragment.getResources(), R.color.red2, null));
            textView2.setText("Moderate");
            textView.setText(String.format(Locale.US, "Network fee = %s %s", new Object[]{decimalFormat.format(withdrawalInfo.moderateFee), withdrawalInfo.currencyCode}));
            textView3.setText(String.format(Locale.US, "Min. redeem = %s nautri", new Object[]{decimalFormat.format(withdrawalInfo.moderateMinRedeem)}));
            // priceUsd is read as coin units per dollar, so a fee of 0.5 at price "50" gives
            // $0.01. An empty price leaves the USD text blank, any other non-numeric price throws,
            // and "0" gives Infinity.
            double parseDouble = withdrawalInfo.priceUsd.isEmpty() ? 0.0d : withdrawalInfo.moderateFee / Double.parseDouble(withdrawalInfo.priceUsd);
            textView4.setText(withdrawalInfo.priceUsd.isEmpty() ? "" : String.format(Locale.US, "$%.2f", new Object[]{Double.valueOf(parseDouble)}));
            // The threshold is strict: exactly 0.01 stays green. A fee of 0.5 at price "50" is
            // green, while 0.6 gives 0.012 and turns red; an empty price yields 0.0, which is also
            // green.
            if (parseDouble > 0.01d) {
                textView4.setTextColor(ColorCompat.getColor(this.fragment.getResources(), R.color.red2, null));
                return;
            } else {
                textView4.setTextColor(ColorCompat.getColor(this.fragment.getResources(), R.color.green, null));
                return;
            }
        }
        // The unchecked case mirrors the branch above, using the slow fee and slow minimum.
        withdrawalInfo.speedLevel = 0;
        ThreadLocal cache = ResourceCache.threadCache;
        textView.setTextColor(ColorCompat.getColor(this.fragment.getResources(), R.color.white, null));
        textView2.setText("Slow");
        textView.setText(String.format(Locale.US, "Network fee = %s %s", new Object[]{decimalFormat.format(withdrawalInfo.slowFee), withdrawalInfo.currencyCode}));
        textView3.setText(String.format(Locale.US, "Min. redeem = %s nautri", new Object[]{decimalFormat.format(withdrawalInfo.slowMinRedeem)}));
        double parseDouble2 = withdrawalInfo.priceUsd.isEmpty() ? 0.0d : withdrawalInfo.slowFee / Double.parseDouble(withdrawalInfo.priceUsd);
        textView4.setText(withdrawalInfo.priceUsd.isEmpty() ? "" : String.format(Locale.US, "$%.2f", new Object[]{Double.valueOf(parseDouble2)}));
        if (parseDouble2 > 0.01d) {
            textView4.setTextColor(ColorCompat.getColor(this.fragment.getResources(), R.color.red2, null));
        } else {
            textView4.setTextColor(ColorCompat.getColor(this.fragment.getResources(), R.color.green, null));
        }
    }
}

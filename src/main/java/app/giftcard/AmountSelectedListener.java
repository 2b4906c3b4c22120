/*
 * Reacts to a choice in the amount spinner by pricing it and deciding whether it can be bought.
 * The chosen position picks a (card value, base value) pair. The base value is marked up with the
 * card's percentage and fixed fees, and the scaled cost is shown and compared with the fragment's
 * balance. The results are left in GiftCardDetailsFragment fields, which GiftCardClickListener
 * reads later.
 */
package app.giftcard;

import android.view.View;
import android.widget.AdapterView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class AmountSelectedListener implements AdapterView.OnItemSelectedListener {
    public final GiftCardDetailsFragment fragment;
    public final List<Map.Entry<Double, Double>> entries;
    public final DecimalFormat format;

    public AmountSelectedListener(GiftCardDetailsFragment fragment,
        ArrayList<Map.Entry<Double, Double>> entries, DecimalFormat format) {
        this.fragment = fragment;
        this.entries = entries;
        this.format = format;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes entries directly, so entries must be in the same order as the
        // spinner's items.
        Map.Entry<Double, Double> entry = entries.get(i);
        fragment.cardAmount = entry.getKey(); // saved for page 2

        double baseAmount = entry.getValue();
        double uAmount = baseAmount * (1 + fragment.giftCard.feeRate / 100d) + fragment.giftCard.fixedFee;

        // The cost is scaled by 1,000,000 and truncated. For example, base 10, feeRate 2 and
        // fixedFee 0.5 give 10 × 1.02 + 0.5 = 10.7, stored as 10700000.
        fragment.cardCost = ((int) (uAmount * 1_000_000));
        fragment.redeemText.setText(String.format(Locale.US, "Withdraw for\n%s nautri", format.format(fragment.cardCost)));

        if (fragment.cardCost > fragment.balance) {
            fragment.affordable = false;
            fragment.insufficientBalance.setVisibility(View.VISIBLE);

            fragment.buyButton.setEnabled(false);
        } else {
            fragment.affordable = true;
            fragment.insufficientBalance.setVisibility(View.GONE);

            fragment.buyButton.setEnabled(true);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {}
}

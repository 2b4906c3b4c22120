/*
 * Handles clicks on the details screen, with action choosing the behaviour. With action 0 it
 * checks, in order, the terms box, affordability and that a card is loaded. It then packs the
 * chosen amount, cost and card identity into a Bundle and hands it to a new GiftCardOrderFragment
 * through a transaction on the activity's fragment manager. Any other action flips the terms
 * checkbox.
 */
package app.giftcard;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.R;

import app.api.ServerApi;

public final class GiftCardClickListener implements View.OnClickListener {
    public final int action;
    public final GiftCardDetailsFragment fragment;

    public GiftCardClickListener(GiftCardDetailsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                if (!fragment.termsCheckBox.isChecked()) {
                    Toast.makeText(fragment.getContext(), "Please read and accept the terms first.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only AmountSelectedListener sets affordable, so the click is ignored until an
                // amount within the balance has been selected; no message is shown here.
                if (!fragment.affordable)
                    return;

                // The card is checked after the terms and balance, so a missing card is logged
                // through ServerApi and reported only once the user has passed the first two
                // checks.
                if (fragment.giftCard == null) {
                    new ServerApi(1);
                    ServerApi.sendDebugLog("GIFTCARDS", "ERROR: giftCard == null in setOnClickListener");
                    Toast.makeText(fragment.getContext(), "Currently not available", Toast.LENGTH_SHORT).show();
                    return;
                }

                FragmentManager fragments = fragment.getActivity().getSupportFragmentManager();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragments);

                Fragment orderFragment = new GiftCardOrderFragment();

                Bundle bundle = new Bundle();
                bundle.putDouble("cardAmount", fragment.cardAmount);
                // cardCost is the int set by AmountSelectedListener, widened to long here.
                bundle.putLong("cardCost", fragment.cardCost);
                bundle.putString("country", fragment.giftCard.country);
                bundle.putInt("productid", fragment.giftCard.productId);
                bundle.putString("cardCurrency", fragment.giftCard.currency);
                bundle.putString("productName", fragment.giftCard.productName);

                orderFragment.setArguments(bundle);

                transaction.f(R.id.frame_layout, orderFragment, null, 1);
                transaction.c("GIFTCARDS");
                transaction.e(false);
            } break;

            default:
                fragment.termsCheckBox.setChecked(!fragment.termsCheckBox.isChecked());
                break;
        }
    }
}

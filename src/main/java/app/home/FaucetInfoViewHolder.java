/*
 * Holds the faucet info row. The constructor finds the next-claim and earn-bonus texts, their
 * crossed variants, the boost layout and the streak bar, then wires clicks. The whole info block
 * gets a listener that does nothing. Boost, streak, next claim and earn bonus send codes 5 to 8 to
 * the fragment through HomeClickListener. bind does nothing, so these views are filled through the
 * public fields from outside.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

public final class FaucetInfoViewHolder extends BaseHomeViewHolder {
    public final HomeFragment homeFragment;

    public final TextView nextClaimText, nextClaimCrossedText, earnBonusPercentText, earnBonusPercentCrossedText;
    public final LinearLayout faucetBoostLayout, streakProgressBar;



    public FaucetInfoViewHolder(HomeFragment fragment, View v) {
        super(v);
        homeFragment = fragment;
        view = v;

        LinearLayout layout0 = (LinearLayout) view.findViewById(R.id.layout_0);
        nextClaimText = (TextView) view.findViewById(R.id.next_claim);
        nextClaimCrossedText = (TextView) view.findViewById(R.id.next_claim_crossed);
        streakProgressBar = (LinearLayout) view.findViewById(R.id.streak_progress_bar);
        faucetBoostLayout = (LinearLayout) view.findViewById(R.id.faucet_boost_layout);
        LinearLayout nextClaimLayout = (LinearLayout) view.findViewById(R.id.layout_next_claim);
        LinearLayout earnBonusLayout = (LinearLayout) view.findViewById(R.id.earn_bonus_layout);
        earnBonusPercentText = (TextView) view.findViewById(R.id.earn_bonus_percent);
        earnBonusPercentCrossedText = (TextView) view.findViewById(R.id.earn_bonus_percent_crossed);




        // A listener that ignores the click still marks the block clickable, so taps on it stop
        // here.
        layout0.setOnClickListener(new EmptyClickListener(EmptyClickListener.TYPE_faucetInfo_onFaucetInfoClick));
        faucetBoostLayout.setOnClickListener(new HomeClickListener(fragment, 5));
        streakProgressBar.setOnClickListener(new HomeClickListener(fragment, 6));
        nextClaimLayout.setOnClickListener(new HomeClickListener(fragment, 7));
        earnBonusLayout.setOnClickListener(new HomeClickListener(fragment, 8));
    }

    @Override
    public final void bind(int position) {}
}

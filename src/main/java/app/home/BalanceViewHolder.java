/*
 * Holds the home list's balance header row. The constructor looks up the balance, pool,
 * reputation, level and diamond views once and wires their clicks, and the setters format amounts
 * for display. Level and reputation taps go to HomeClickListener codes 2, 3 and 4. The balance
 * area and the diamond image and amount open info dialogs through InfoClickListener.
 * BalanceAnimationListener and the color listeners write to headerBalanceText directly, so that
 * field must stay public and non-null.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import logging.AppLog;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import java.util.Locale;

public final class BalanceViewHolder extends BaseHomeViewHolder {
    public final HomeFragment homeFragment;

    public final TextView headerBalanceText, poolBalanceText, reputationText, levelText, diamondText, poolPercentText;
    public final ImageView reputationImage, poolIcon;
    public final ProgressBar levelProgressBar;




    public BalanceViewHolder(HomeFragment fragment, View v) {
        super(v);
        homeFragment = fragment;
        // Sets the inherited view field so the findViewById calls below search this row.
        view = v;

        // The level layout is needed only to attach its click listener, so it stays a local.
        ConstraintLayout levelLayout = (ConstraintLayout) view.findViewById(R.id.lvl);
        reputationImage = (ImageView) view.findViewById(R.id.image_reputation);
        reputationText = (TextView) view.findViewById(R.id.text_reputation);
        levelProgressBar = (ProgressBar) view.findViewById(R.id.PROGRESS_BAR);
        levelText = (TextView) view.findViewById(R.id.lvl_text);
        headerBalanceText = (TextView) view.findViewById(R.id.header_main_balance);
        poolBalanceText = (TextView) view.findViewById(R.id.pool_balance);
        diamondText = (TextView) view.findViewById(R.id.diamond_amount);
        poolIcon = (ImageView) view.findViewById(R.id.pool_icon);
        poolPercentText = (TextView) view.findViewById(R.id.pool_percent);


        levelLayout.setOnClickListener(new HomeClickListener(fragment, 2));
        // One listener instance is shared by the diamond image and its amount, so both send the
        // same energy info request.
        View.OnClickListener energyClick = new InfoClickListener(this, fragment, InfoClickListener.TYPE_onEnergyClick);
        view.findViewById(R.id.balance_layout).setOnClickListener(new InfoClickListener(this, fragment, InfoClickListener.TYPE_onAmountClick));
        view.findViewById(R.id.diamond_image).setOnClickListener(energyClick);
        view.findViewById(R.id.diamond_amount).setOnClickListener(energyClick);
        reputationImage.setOnClickListener(new HomeClickListener(fragment, 3));
        reputationText.setOnClickListener(new HomeClickListener(fragment, 4));
    }

    public final void setHeaderBalance(long value) {
        // Passes the "#,###" grouping pattern to AppLog.formatNumber; the "%s" format that follows
        // leaves the string as it is.
        String formatted = AppLog.formatNumber("#,###", value);
        String formattedAmount = String.format(Locale.US, "%s", formatted);
        headerBalanceText.setText(formattedAmount);
    }
    /**
     * Same formatting as the header balance, written to the pool balance text instead.
     */
    public final void setPoolBalance(long value) {
        String formatted = AppLog.formatNumber("#,###", value);
        String formattedAmount = String.format(Locale.US, "%s", formatted);
        poolBalanceText.setText(formattedAmount);
    }
    /**
     * Binding does nothing; this row changes only through the setters and the animation listeners.
     */
    @Override
    public final void bind(int position) {}

    public int level;
}

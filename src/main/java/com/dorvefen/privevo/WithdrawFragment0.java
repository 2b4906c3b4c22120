/*
 * Builds a withdrawal screen that lists payout options as rows, with a balance line and a
 * daily-limit progress bar. When its view is created it hides the content behind a spinner and
 * requests all coin details from the server, handing the reply to ServerResponseHandler.
 * populateCoins then fills the screen from a list of WithdrawalInfo entries: gift-card and charity
 * rows get their own layouts, and every other entry becomes a coin row that also fires its own
 * status request. The fragment shares a fragment-scoped MapViewModel and the statusViews map with
 * the listeners and observers it creates.
 */
package com.dorvefen.privevo;

import logging.AppLog;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;

import app.api.ApiRequest;
import app.dispatch.EventBuilder;
import dispatch.StatusCallback;
import app.privevo.ui.FeeSpeedToggleListener;
import app.privevo.ui.FragmentClickListener;
import app.privevo.ui.HashAccumulator;
import app.privevo.ui.IncreaseLimitClickListener;
import app.privevo.ui.LiveDataHolder;
import app.privevo.ui.MapViewModel;
import app.privevo.ui.ResultObserver;
import app.privevo.ui.ServerResponseHandler;
import app.privevo.ui.WithdrawActionListener;
import app.privevo.ui.WithdrawalInfo;
import app.privevo.ui.CoinClickListener;

import app.ui.color.ColorCompat;
import res.DrawableLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class WithdrawFragment0 extends Fragment {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Maps a coin row's accountLevel to that row's status view. It is filled only for coin rows
     * (not types 3 or 6), so lookups for other levels return null.
     */
    public final HashMap statusViews;
    public ConstraintLayout mainLayout;
    public View progressBar;
    public LinearLayout coinsLayout;
    public View withdrawalLimitView;

    /**
     * Set in onCreateView, so it exists before any response handler can call populateCoins;
     * populateCoins writes per-level LiveDataHolders into its statusHolders map.
     */
    public MapViewModel viewModel;

    public WithdrawFragment0() {
        this.statusViews = new HashMap();
    }

    public final void showContent() {
        // This reverses the loading state set in onViewCreated.
        this.progressBar.setVisibility(View.GONE);
        this.mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Must run after onViewCreated, because it relies on getView(), withdrawalLimitView and
     * coinsLayout. It registers status holders, fills the header and limit bar, then inflates one
     * row per infoList entry in list order. maxWithdrawalLimit must be non-zero, since the
     * progress value divides by it as a long.
     */
    public final void populateCoins(long userBalance, HashAccumulator hash, ArrayList infoList, long maxWithdrawalLimit, long withdrawalLimitUSED, int nextLevel, long userSpecificLimit) {
        Iterator iterator = infoList.iterator();
        while (iterator.hasNext()) {
            WithdrawalInfo next = (WithdrawalInfo) iterator.next();
            // Every holder is created before any observer attaches, keyed by accountLevel. A
            // repeated level replaces the earlier holder, so observers for both entries end up on
            // the last one.
            viewModel.statusHolders.put(next.accountLevel, new LiveDataHolder());
        }
        Iterator iterator2 = infoList.iterator();
        while (iterator2.hasNext()) {
            ((LiveDataHolder) viewModel.statusHolders.get(((WithdrawalInfo) iterator2.next()).accountLevel)).liveData.observe(getViewLifecycleOwner(), new ResultObserver(this, DEFAULT_INDEX));
        }

        ((TextView) getView().findViewById(R.id.textView33aa)).setText(String.format(Locale.US, "Daily withdrawal limit (L%d)", nextLevel));

        // With a null hash the increase-limit button keeps whatever visibility the layout gives
        // it; only a non-null hash shows it and wires the click handler. The label shows the next
        // level up, e.g. nextLevel 2 gives "Increase limit (L3)".
        if (hash != null) {
            View findViewById = getView().findViewById(R.id.button_increase_limit);
            findViewById.setVisibility(View.VISIBLE);
            ((TextView) findViewById.findViewById(R.id.textView333)).setText(String.format(Locale.US, "⬆️  Increase limit (L%d)", nextLevel + 1));
            findViewById.setOnClickListener(new IncreaseLimitClickListener(this, hash, maxWithdrawalLimit, userSpecificLimit, nextLevel));
        }

        ((TextView) this.getView().findViewById(R.id.balance)).setText(String.format(Locale.US, "%s", AppLog.format("#,###", userBalance)));

        // The same listener class is used with mode 0 here, mode 1 for charity and mode 2 for
        // "Coming Soon" coins. The mode selects the action.
        this.getView().findViewById(R.id.withdrawal_limit_layout).setOnClickListener(new WithdrawActionListener(this, 0));
        ProgressBar progressBar = (ProgressBar) this.withdrawalLimitView.findViewById(R.id.PROGRESS_BAR);
        TextView progressInfo = (TextView) this.withdrawalLimitView.findViewById(R.id.text);
        // Integer percentage using long arithmetic, truncated. Used 30,000 of 1,000,000 gives 3,
        // which the next check raises to 7; used 500,000 gives 50. A used amount above the max
        // gives a value past 100.
        int progress = (int) (withdrawalLimitUSED * 100 / maxWithdrawalLimit);
        // Keep a small non-zero usage visible on the bar
        if (progress < 7 && progress > 0) {
            progress = 7;
        }
        progressBar.setProgress(progress);
        // Amounts are shown in millions with up to two decimals and no trailing zeros. Used
        // 1,250,000 of 5,000,000 reads "1.25M/5M".
        progressInfo.setText(String.format(Locale.US, "%sM/%sM", new DecimalFormat("#.##").format(((double) withdrawalLimitUSED) / 1000000.0d), new DecimalFormat("#.##").format(((double) maxWithdrawalLimit) / 1000000.0d)));

        Iterator iterator3 = infoList.iterator();
        // Rows are inserted at positions 0, 1, 2… so they appear in infoList order ahead of any
        // children coinsLayout already had.
        int viewIndex = DEFAULT_INDEX;
        while (iterator3.hasNext()) {
            WithdrawalInfo withdrawalInfo = (WithdrawalInfo) iterator3.next();
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            ViewGroup.MarginLayoutParams viewLayoutParams = new LinearLayout.LayoutParams(-1, -2);
            float density = this.getResources().getDisplayMetrics().density;
            // Converts dp to pixels and rounds by adding 0.5 before truncating. At density 2.0
            // this gives 40px left and right, a 20px top and a 0px bottom margin.
            int horizontalMargin = (int) (20.0f * density + 0.5f);
            viewLayoutParams.setMargins(horizontalMargin, (int) (10.0f * density + 0.5f), horizontalMargin, (int) (density * 0.0f + 0.5f));
            View inflate;
            ImageView giftcardImage;
            TextView coinName, coinConvInfo, coinNetworkFee, coinNetworkFeeUsd, coinMinRedeem, coinWaitingTime;
            View minRedeemExtraInfo;
            switch (withdrawalInfo.accountLevel) {
                case 3:
                    // GIFTCARD
                    inflate = this.getLayoutInflater().inflate(R.layout.fragment_withdraw_coins_giftcard_layout, this.mainLayout, false);
                    giftcardImage = (ImageView) inflate.findViewById(R.id.giftcard_image);

                    // A non-empty note marks the gift card as unavailable. The image is
                    // desaturated to grey, the background is darkened, and the tap goes to
                    // CoinClickListener mode 1 instead of the balance-based FragmentClickListener.
                    if (!withdrawalInfo.note.isEmpty()) {

                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(0);
                        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                        giftcardImage.setColorFilter(colorMatrixColorFilter);

                        inflate.getBackground().setColorFilter(0xffaaaaaa, PorterDuff.Mode.MULTIPLY);
                        inflate.setOnClickListener(new CoinClickListener(this, withdrawalInfo, 1));
                    } else {
                        inflate.setOnClickListener(new FragmentClickListener(this, userBalance, 1));
                    }
                    break;
                case 6:
                    // CHARITY
                    inflate = getLayoutInflater().inflate(R.layout.fragment_withdraw_coins_charity_layout, (ViewGroup) this.mainLayout, false);
                    inflate.setOnClickListener(new WithdrawActionListener(this, 1));
                    break;
                default:
                    // Coin entry
                    inflate = this.getLayoutInflater().inflate(R.layout.fragment_withdraw_coins_coin_layout, this.mainLayout, false);
                    // Recorded before the row is filled so status updates can find this row's
                    // status view by level.
                    this.statusViews.put(withdrawalInfo.accountLevel, inflate.findViewById(R.id.status));
                    ImageView coinImage = (ImageView) inflate.findViewById(R.id.coin_image);
                    coinName = (TextView) inflate.findViewById(R.id.coin_name);
                    coinConvInfo = (TextView) inflate.findViewById(R.id.coin_conversion_info);
                    coinNetworkFee = (TextView) inflate.findViewById(R.id.coin_network_fee);
                    coinNetworkFeeUsd = (TextView) inflate.findViewById(R.id.coin_network_fee_usd);
                    coinMinRedeem = (TextView) inflate.findViewById(R.id.coin_min_redeem);
                    minRedeemExtraInfo = inflate.findViewById(R.id.coin_min_redeem_extra_info);
                    coinWaitingTime = (TextView) inflate.findViewById(R.id.coin_waiting_time);
                    SwitchCompat coinSwitch = (SwitchCompat) inflate.findViewById(R.id.switch2);
                    TextView coinSwitchText = (TextView) inflate.findViewById(R.id.switch_text);

                    // Ask the server for the current status of this coin
                    MapViewModel statusModel = this.viewModel;
                    int coinType = withdrawalInfo.accountLevel;
                    String statusQuery = "data=coin_status&extra=" + String.format(Locale.US, "%d", coinType);
                    // Each coin row sends its own request tagged with its level, so a list of n
                    // coins sends n status requests on top of the initial details request.
                    new ApiRequest("/getdata", statusQuery, 42, new StatusCallback(coinType, 6, statusModel), 0).execute(0);

                    // Runs for every coin row, including "Coming Soon" ones. An empty priceUsd
                    // leaves the USD fee blank; any other value must parse as a number. Example:
                    // fee 0.5 and price "25" give 0.02, shown as "$0.02". A zero price yields
                    // Infinity.
                    double networkFeeUsd = withdrawalInfo.priceUsd.isEmpty() ? 0.0d : withdrawalInfo.slowFee / Double.parseDouble(withdrawalInfo.priceUsd);
                    coinNetworkFeeUsd.setText(withdrawalInfo.priceUsd.isEmpty() ? "" : String.format(Locale.US, "$%.2f", networkFeeUsd));

                    // autoSelect entries are shown as placeholders. They get a generic icon, white
                    // text and no USD fee, and they skip the icon, accent color and fee-toggle
                    // setup below.
                    if (withdrawalInfo.autoSelect) {
                        coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_help_outline_black_24dp, null));
                        coinName.setTextColor(ColorCompat.getColor(getResources(), R.color.white, null));
                        coinName.setText(String.format("Coming Soon"));
                        coinNetworkFeeUsd.setText("");
                    } else {
                        // Levels 0, 1, 2, 4 and 5 use bundled icons. Any other level loads
                        // subtitle as an image source through Glide, or falls back to the help
                        // icon when subtitle is empty.
                        if (withdrawalInfo.accountLevel == 0) {
                            coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_nano, null));
                        }
                        else if (withdrawalInfo.accountLevel == 1) {
                            coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_banano_icon, null));
                        }
                        else if (withdrawalInfo.accountLevel == 2) {
                            coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_bitcoin_icon, null));
                        }
                        else if (withdrawalInfo.accountLevel == 4) {
                            coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_litecoin_icon, null));
                        }
                        else if (withdrawalInfo.accountLevel == 5) {
                            coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.doge, null));
                        }
                        else if (withdrawalInfo.subtitle.isEmpty()) {
                            coinImage.setImageDrawable(DrawableLoader.getDrawable(getResources(), R.drawable.ic_help_outline_black_24dp, null));
                        } else {
                            Glide.with(this).load(withdrawalInfo.subtitle).into(coinImage);
                        }

                        // accentColor must be a hex color without the leading '#', such as
                        // "FF8800". Anything Color.parseColor rejects throws and aborts building
                        // the remaining rows.
                        coinName.setTextColor(Color.parseColor("#" + withdrawalInfo.accentColor));
                        // Fees worth more than one cent are highlighted in red. With priceUsd
                        // empty, networkFeeUsd is 0 and the color is left as is.
                        if (networkFeeUsd > 0.01) {
                            coinNetworkFeeUsd.setTextColor(ColorCompat.getColor(getResources(), R.color.red2, null));
                        }

                        if (withdrawalInfo.currencyCode.isEmpty()) {
                            coinName.setText(String.format("%s ", withdrawalInfo.displayName));
                        } else {
                            coinName.setText(String.format("%s (%s)", withdrawalInfo.displayName, withdrawalInfo.currencyCode));
                        }


                        // Only level 2 gets the fee-speed switch. Its listener receives the fee,
                        // min-redeem and USD fee views so it can rewrite them when the switch is
                        // toggled.
                        if (withdrawalInfo.accountLevel == 2) {
                            coinSwitch.setVisibility(View.VISIBLE);
                            coinSwitchText.setVisibility(View.VISIBLE);
                            coinSwitch.setOnCheckedChangeListener(new FeeSpeedToggleListener(this, withdrawalInfo, coinNetworkFee, coinSwitchText, coinMinRedeem, coinNetworkFeeUsd));
                        }
                    }

                    // This runs for every coin row after the branch above, so this text is the
                    // name that finally shows, whatever that branch set.
                    if (withdrawalInfo.autoSelect) {
                        coinName.setText(String.format("Coming Soon"));
                    } else if (withdrawalInfo.currencyCode.isEmpty()) {
                        coinName.setText(String.format("%s ", withdrawalInfo.displayName));
                    } else {
                        coinName.setText(String.format("%s (%s)", withdrawalInfo.displayName, withdrawalInfo.currencyCode));
                    }

                    // The extra-info control stays in its layout default state unless hint has
                    // text; when shown, tapping it opens CoinClickListener mode 2.
                    if (!withdrawalInfo.hint.isEmpty()) {
                        minRedeemExtraInfo.setVisibility(View.VISIBLE);
                        minRedeemExtraInfo.setOnClickListener(new CoinClickListener(this, withdrawalInfo, 2));
                    }

                    // The conversion line needs both the amount (description) and priceUsd, e.g.
                    // "1000 nautri = 25 USD" when currencyCode is USD. If either is empty the line
                    // is cleared.
                    if (withdrawalInfo.description.isEmpty() || withdrawalInfo.priceUsd.isEmpty()) {
                        coinConvInfo.setText("");
                    } else {
                        coinConvInfo.setText(String.format(Locale.US, "%s nautri = %s %s", withdrawalInfo.description, withdrawalInfo.priceUsd, withdrawalInfo.currencyCode));

                    }
                    // Pattern "0" with ENGLISH symbols and up to 340 fraction digits prints a
                    // double in plain decimal form with a '.' separator, no grouping and no
                    // exponent. For example, 0.00001 prints as "0.00001".
                    DecimalFormat decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
                    decimalFormat.setMaximumFractionDigits(340);

                    // For placeholders this replaces the conversion text set above, keeping the
                    // amount but showing "?" for the price.
                    if (withdrawalInfo.autoSelect) {
                        coinConvInfo.setText(String.format(Locale.US, "%s nautri = ?", withdrawalInfo.description));
                    }

                    if (withdrawalInfo.autoSelect) {
                        coinNetworkFee.setText(new String("Network fee = ?"));
                    } else {
                        coinNetworkFee.setText(String.format(Locale.US, "Network fee = %s %s", decimalFormat.format(withdrawalInfo.slowFee), withdrawalInfo.currencyCode));
                    }

                    if (withdrawalInfo.autoSelect) {
                        coinMinRedeem.setText(new String("Min. redeem = ?"));
                    } else {
                        coinMinRedeem.setText(String.format(Locale.US, "Min. redeem = %s nautri", decimalFormat.format(withdrawalInfo.slowMinRedeem)));
                    }

                    if (withdrawalInfo.autoSelect) {
                        coinWaitingTime.setText(new String("Waiting time = ?"));
                    } else {
                        coinWaitingTime.setText(String.format("Waiting time = %s", withdrawalInfo.memo));
                    }

                    // A non-empty note disables the row: the background is darkened and taps go to
                    // CoinClickListener mode 3. Placeholders keep their white name and generic
                    // icon, because the grey-out is applied only to real coins.
                    if (!withdrawalInfo.note.isEmpty()) {

                        if (!withdrawalInfo.autoSelect) {
                            ColorMatrix colorMatrix = new ColorMatrix();
                            colorMatrix.setSaturation(0);
                            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
                            coinImage.setColorFilter(colorMatrixColorFilter);

                            coinName.setTextColor(ColorCompat.getColor(getResources(), R.color.whiteDisabled, null));
                            coinConvInfo.setTextColor(ColorCompat.getColor(this.getResources(), R.color.whiteDisabled, null));
                        }

                        inflate.getBackground().setColorFilter(0xffaaaaaa, PorterDuff.Mode.MULTIPLY);
                        inflate.setOnClickListener(new CoinClickListener(this, withdrawalInfo, 3));
                    } else {
                        // Enabled rows split by type. Placeholders use the screen-level listener
                        // with mode 2, and real coins open CoinClickListener mode 0 for that
                        // entry.
                        if (withdrawalInfo.autoSelect) {
                            inflate.setOnClickListener(new WithdrawActionListener(this, 2));
                        } else {
                            inflate.setOnClickListener(new CoinClickListener(this, withdrawalInfo, 0));
                        }
                    }
                    break;
            }
            // Each row uses a fresh LayoutParams object built in this iteration, so margins are
            // never shared between rows.
            this.coinsLayout.addView(inflate, viewIndex, viewLayoutParams);
            ++viewIndex;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is obtained with this fragment as its store owner, so it is scoped to the
        // fragment rather than the activity. It is set here, before onViewCreated issues any
        // request.
        this.viewModel = new EventBuilder((ViewModelStoreOwner) this).get(MapViewModel.class);
        return inflater.inflate(R.layout.fragment_withdraw_coins, container, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These views are cached for populateCoins and showContent. A layout missing any of these
        // ids leaves the field null and fails on the lines below or in those methods.
        this.mainLayout = (ConstraintLayout) view.findViewById(R.id.main_layout);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.coinsLayout = (LinearLayout) view.findViewById(R.id.layout_coins);
        this.withdrawalLimitView = view.findViewById(R.id.withdrawal_limit);
        // The content stays hidden until showContent runs, so an unanswered request leaves only
        // the spinner on screen.
        this.progressBar.setVisibility(View.VISIBLE);
        this.mainLayout.setVisibility(View.GONE);
        // One request fetches details for every coin. The reply goes to ServerResponseHandler with
        // mode 9, and each coin's status is requested later, per row, inside populateCoins.
        new ApiRequest("/getdata", "data=allcoindetails", 42, new ServerResponseHandler(this, 9), 0).execute(0);
    }
}

/*
 * Shows a withdrawal screen for one coin. onViewCreated copies the coin's settings from the
 * fragment arguments into a WithdrawalInfo, binds the views, fills in the fee and minimum-redeem
 * lines and sends a request through WithdrawResponseHandler. The public methods showBalance,
 * showBalances, showWithdrawForm and startWaitTimer then switch which sub-layouts are visible and
 * fill in the amounts. Shared state lives in public fields: showBalances sets balance and
 * availableNautri, and showWithdrawForm reads availableNautri, scale and rate, so those must be
 * set before it runs. The same request is sent again after an address result in onActivityResult,
 * and in onStart once prepareForExternalLink has set refreshOnStart.
 */
package com.dorvefen.privevo;

import logging.AppLog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;

import app.api.WithdrawResponseHandler;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.AmountTextWatcher;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.FragmentClickListener;
import app.privevo.ui.LinkSpan;
import app.privevo.ui.LongClickAction;
import app.privevo.ui.MenuCallbacks;
import app.privevo.ui.ResendCountdownTimer;
import app.privevo.ui.SpanBuilder;
import app.privevo.ui.SpannableFormatter;
import app.privevo.ui.WithdrawAmountClickListener;
import app.privevo.ui.WithdrawClickListener2;
import app.privevo.ui.WithdrawAmountSeekListener;
import app.privevo.ui.WithdrawalInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.util.BitmapUtils;

public class WithdrawFragment extends Fragment {
    /**
     * Fallback for the coin.id argument, so a missing id reads as account level 0.
     */
    public static final int DEFAULT_VALUE = 0;
    // coin being withdrawn
    public WithdrawalInfo coin;
    // balance for an account
    public long balance = 0;

    /**
     * Redeemable amount set by showBalances; showWithdrawForm uses it as the upper limit for the
     * amount controls.
     */
    public long availableNautri = 0;

    /**
     * Only prepareForExternalLink sets this, and nothing here clears it, so once set every later
     * onStart resends the request.
     */
    public boolean refreshOnStart = false;
    /**
     * True from onStop until the next onStart.
     */
    public boolean stopped = false;

    /**
     * Divisor that turns nautri into unconverted units before rate is applied in showWithdrawForm.
     */
    public long scale;
    public double rate;
    /**
     * Countdown started by startWaitTimer; it is cancelled on detach and replaced whenever a new
     * wait starts.
     */
    public CountDownTimer waitTimer = null;
    public CountDownTimer pendingTimer = null;
    /**
     * Starts at 600 seconds; startWaitTimer(0) sets it to 0.
     */
    public int waitSeconds =  10 * 60; // 10min
    public TextView blockText;
    public TextView notEnoughText;
    public TextView lessAmountInfoText;
    public TextView sendText;
    public TextView timeText;
    public TextView text4233;
    public LinearLayout headerInfoLayout;
    public TextView headerInfoText;
    public TextView extraInfoText;
    public TextView extraInfoText2;
    public TextView nanoAddressText;

    // Sub layers
    public LinearLayout layout0;
    public LinearLayout layout1;
    public LinearLayout pendingEmailLayout;
    public LinearLayout layout2;
    public ConstraintLayout headerLayout;
    public LinearLayout coinInfoLayout;
    public ConstraintLayout setupWalletLayout;
    public ConstraintLayout enterEmailLayout;
    public ConstraintLayout endWithdrawalLayout;

    public TextView networkFeeText;
    public TextView minRedeemText;
    public TextView waitingTimeText;
    public ImageView conversionInfoIcon;

    public Button setupWalletButton;
    public Button withdrawButton;
    public Button resendEmailButton;
    public View progressBar;

    public MenuItem menuItem;

    /**
     * The coin object is only built when arguments exist, and the lines below dereference it, so
     * the fragment needs its arguments before its view is created.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /*
        retrieve data from the bundle
         */
        Bundle args = getArguments();
        if (args != null) {
            coin = new WithdrawalInfo();
            // showWithdrawForm uses this value to choose the logo and the warning text.
            coin.accountLevel = args.getInt("coin.id", DEFAULT_VALUE);
            coin.displayName = args.getString("coin.name", "");
            coin.currencyCode = args.getString("coin.ticker", "");
            // These two reads have no default, so a missing key leaves null, and showBalances
            // prints it as-is.
            coin.description = args.getString("coin.conv1");
            coin.priceUsd = args.getString("coin.conv2");
            // The precision becomes the number of decimals in the coin-amount pattern built in
            // showWithdrawForm.
            coin.level = args.getInt("coin.precision");
            coin.slowFee = args.getDouble("coin.networkFee", 0);
            coin.moderateFee = args.getDouble("coin.networkFeeFast", 0);
            coin.slowMinRedeem = args.getLong("coin.minRedeem", 0);
            coin.moderateMinRedeem = args.getLong("coin.minRedeemFast", 0);
            coin.memo = args.getString("coin.waitingTime", "");
            coin.tag = args.getString("coin.extraInfo", "");
            coin.label = args.getString("coin.address", "");
            coin.caption = args.getString("coin.addressRegex", "");
            // A speed of 1 selects the fast fee and fast minimum here and in showWithdrawForm's
            // fee deduction; any other value uses the slow pair.
            coin.speedLevel = args.getInt("coin.speed");
            coin.accentColor = args.getString("coin.color");
            coin.subtitle = args.getString("coin.logo");
        }

        layout0 = view.findViewById(R.id.layout_0);
        layout1 = view.findViewById(R.id.layout_1);
        pendingEmailLayout = view.findViewById(R.id.layout_withdrawal_pending_email_confirm);
        layout2 = view.findViewById(R.id.layout_2);
        headerLayout = view.findViewById(R.id.header);
        coinInfoLayout = view.findViewById(R.id.coin_info_layout);
        headerInfoLayout = view.findViewById(R.id.header_info);
        headerInfoText = view.findViewById(R.id.textView_header_info);
        enterEmailLayout = view.findViewById(R.id.layout_enter_email);
        endWithdrawalLayout = view.findViewById(R.id.layout_end_withdrawal);
        setupWalletLayout = view.findViewById(R.id.layout_setup_wallet);
        progressBar = view.findViewById(R.id.progress_bar);
        withdrawButton = view.findViewById(R.id.withdraw_button);
        setupWalletButton = view.findViewById(R.id.setupwallet_button);
        resendEmailButton = view.findViewById(R.id.button_resend_email);

        blockText = view.findViewById(R.id.text_block);
        sendText = view.findViewById(R.id.text_send);
        timeText = view.findViewById(R.id.text_time);
        text4233 = view.findViewById(R.id.text4233);
        nanoAddressText = view.findViewById(R.id.textView_nano_address);
        conversionInfoIcon = view.findViewById(R.id.conversion_info_dialog);
        networkFeeText = view.findViewById(R.id.coin_network_fee);
        minRedeemText = view.findViewById(R.id.coin_min_redeem);
        waitingTimeText = view.findViewById(R.id.coin_waiting_time);
        extraInfoText = view.findViewById(R.id.coin_extra_info);
        extraInfoText2 = view.findViewById(R.id.coin_extra_info_2);
        notEnoughText = view.findViewById(R.id.textView_not_enough);
        lessAmountInfoText = view.findViewById(R.id.textView_less_amount_info);

        // Long-press on the address is only wired when an address exists.
        if (!coin.label.isEmpty()) {
            nanoAddressText.setOnLongClickListener(new LongClickAction(this, 2));
        }

        // Formats doubles with no grouping and no exponent. With English symbols a fee of 0.00001
        // prints as "0.00001" with a dot whatever the device locale, where plain %s would give
        // "1.0E-5".
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        format.setMaximumFractionDigits(340);

        // Kept in a local so the withdraw button's listener gets the minimum that matches the
        // chosen speed.
        long minredeem = coin.slowMinRedeem;
        if (coin.speedLevel == 1) {
            minredeem = coin.moderateMinRedeem;
            networkFeeText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red2, null));
            networkFeeText.setText(String.format(Locale.US, "Network fee = %s %s", format.format(coin.moderateFee), coin.currencyCode));
            minRedeemText.setText(String.format(Locale.US,"Min. redeem = %s nautri", format.format(coin.moderateMinRedeem)));
        } else {
            networkFeeText.setText(String.format(Locale.US, "Network fee = %s %s", format.format(coin.slowFee), coin.currencyCode));

            minRedeemText.setText(String.format(Locale.US,"Min. redeem = %s nautri", format.format(coin.slowMinRedeem)));

        }

        waitingTimeText.setText(String.format("Waiting time = %s", coin.memo));
        // An empty tag hides the extra-info line instead of showing a blank row.
        if (coin.tag.isEmpty()) {
            extraInfoText.setVisibility(View.GONE);
        } else {
            extraInfoText.setText(coin.tag);
        }
        // The warning line is only made visible for speed 1; for other speeds the layout's own
        // visibility stays.
        if (coin.speedLevel == 1) {
            extraInfoText2.setVisibility(View.VISIBLE);
            extraInfoText2.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red2, null));
            extraInfoText2.setText("You have chosen a faster transaction at the expense of a much higher transaction fee. You will receive less BTC.");
        }

        // define click listener on the conversion info icon
        conversionInfoIcon.setOnClickListener(new WithdrawClickListener2(this, 0));

        // define click listener on setup wallet
        setupWalletButton.setOnClickListener(new WithdrawClickListener2(this, 1));
        // The button gets the speed-matched minimum. The initial request after it passes 0 as its
        // last argument, whereas the refresh in onStart passes 1.
        withdrawButton.setOnClickListener(new FragmentClickListener(this,minredeem , 0));
        (new WithdrawResponseHandler(this)).sendWithdraw(coin, 0, 0, false, 500, coin.speedLevel, 0);
    }

    /**
     * Stores the balance and fills the balance and conversion texts. The rate is printed with six
     * decimals, so 0.0000123 shows as 0.000012. It then shows enterEmailLayout and layout1 and
     * hides the other layouts it touches; endWithdrawalLayout and headerInfoLayout keep their
     * state.
     */
    public final void showBalance(final long balance, String c, double rate_) {

        this.balance = balance;

        // getView() must be non-null here, so this only works while the fragment's view exists.
        TextView text = getView().findViewById(R.id.textView333);
        text.setText(String.format(Locale.US, "%s", AppLog.formatNumber("#,###", balance)));

        //show converted rate
        String currency = this.getString(R.string.currency);
        ((TextView) getView().findViewById(R.id.conversion_info_text)).setText(String.format(Locale.US, "%s %s = %s %s",  c, currency, String.format(Locale.US, "%.6f", rate_), coin.currencyCode));
        progressBar.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.VISIBLE);
        layout0.setVisibility(View.GONE);
        layout1.setVisibility(View.VISIBLE);
        pendingEmailLayout.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        coinInfoLayout.setVisibility(View.GONE);
        withdrawButton.setVisibility(View.GONE);
        setupWalletLayout.setVisibility(View.GONE);
    }

    /**
     * Only an OK result for this request code is handled. The returned address replaces coin.label
     * before the request is sent again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 44644) {
            coin.label = data.getStringExtra("coin.address");
            (new WithdrawResponseHandler(this)).sendWithdraw(coin, 0, 0, false, 500, coin.speedLevel, 0);
        }
    }

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView =  inflater.inflate(R.layout.fragment_withdraw, container, false);
        // The menu provider is bound to the view lifecycle at RESUMED, so its entries exist only
        // while the view is resumed and are dropped when the view is destroyed.
        requireActivity().addMenuProvider(new MenuCallbacks(this, 1), this.getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        return rootView;
    }

    /** Before leaving for an external page: the data is requested again when the user returns. */
    public final void prepareForExternalLink() {
        refreshOnStart = true;
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * On the first start refreshOnStart is still false, so no request is sent beyond the one from
     * onViewCreated.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (refreshOnStart) {
            (new WithdrawResponseHandler(this)).sendWithdraw(coin, 0, 0, false, 500, coin.speedLevel, 1);
        }
        stopped = false;
    }

    @Override
    public final void onStop() {
        super.onStop();
        stopped = true;

    }

    /**
     * Cancelling here stops the countdown from ticking after the fragment is detached;
     * pendingTimer is not touched.
     */
    @Override
    public final void onDetach(){
        super.onDetach();
        if (waitTimer != null) {
            waitTimer.cancel();
        }
    }

    /**
     * Switches to the final withdrawal step by showing endWithdrawalLayout and enterEmailLayout
     * and hiding the rest, then sets up the amount controls.
     */
    public final void showWithdrawForm(){
        progressBar.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.VISIBLE);
        layout0.setVisibility(View.GONE);
        layout1.setVisibility(View.GONE);
        pendingEmailLayout.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        coinInfoLayout.setVisibility(View.GONE);
        withdrawButton.setVisibility(View.GONE);
        headerInfoLayout.setVisibility(View.GONE);
        setupWalletLayout.setVisibility(View.GONE);
        endWithdrawalLayout.setVisibility(View.VISIBLE);

        // Only account level 0 gets the second warning text; other levels keep the layout's text.
        if(coin.accountLevel == 0) {
            TextView warningText = endWithdrawalLayout.findViewById(R.id.textView_withdraw_warning);
            String string = getResources().getString(R.string.withdrawal_warning2);
            warningText.setText(string);
        }

        ImageView coinLogo = ((ImageView) getView().findViewById(R.id.coin_logo));

        // Levels 0, 1, 2, 4 and 5 use bundled drawables. Any other level, including 3, loads the
        // logo from coin.subtitle with Glide, or shows a help icon when that string is empty.
        if(coin.accountLevel == 0) {
            coinLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_nano, null));
        }else if(coin.accountLevel == 1) {
            coinLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_banano_icon, null));
        }else if(coin.accountLevel == 2) {
            coinLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bitcoin_icon, null));
        }else if(coin.accountLevel == 4) {
            coinLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_litecoin_icon, null));
        }else if(coin.accountLevel == 5) {
            coinLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.doge, null));
        }else if (coin.subtitle.isEmpty()) {
            coinLogo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_help_outline_black_24dp, null));
        } else {
            Glide.with(this).load(coin.subtitle).into(coinLogo);
        }

        // The lower limit is always the slow minimum, even when speed 1 is chosen.
        final long minAllowed = coin.slowMinRedeem;
        final long maxAllowed = availableNautri;
        // A one-element array shared by the listeners below, so they all read and write the same
        // selected amount; it starts at the maximum.
        final long[] nautri = {maxAllowed};
        // Example: availableNautri 1,000,000, scale 1000, rate 2 and slow fee 0.5 give 1000 / 2 -
        // 0.5 = 499.5 coins.
        double nonConv = ((double) maxAllowed / (double) scale);
        final double maxCoin = nonConv / rate - (coin.speedLevel == 1 ? coin.moderateFee : coin.slowFee);

        final EditText nautriView = getView().findViewById(R.id.amount_nautri);
        final TextView coinAmountText = this.getView().findViewById(R.id.amount_coin);
        // With level 8 the pattern is "%.8f %s", the amount followed by the currency span.
        final String pattern = "%." + coin.level + "f %s";

        nautriView.setText(String.format(Locale.US, "%d", nautri[0]));
        SpanBuilder currencySpan = new SpanBuilder(coin.currencyCode);
        // accentColor is stored without '#', so "ff0000" becomes "#ff0000". parseColor throws
        // IllegalArgumentException if the result is not a valid colour.
        currencySpan.addColorSpan(Color.parseColor("#" + coin.accentColor));
        coinAmountText.setText(
                SpannableFormatter.format(
                        Locale.US,
                        pattern, maxCoin, currencySpan
                )
        );

        SeekBar seekBar = getView().findViewById(R.id.seekBar);
        // Starts the seek bar at 100, matching the initial amount set to maxAllowed.
        seekBar.setProgress(100);
        seekBar.setOnSeekBarChangeListener(new WithdrawAmountSeekListener(this, nautri, minAllowed, maxAllowed, nautriView, coinAmountText, pattern));

        // The min and max buttons get the same shared array and views, and differ only in the
        // limit passed and their final mode argument, 0 or 1.
        getView().findViewById(R.id.seekbar_min).setOnClickListener(
                new WithdrawAmountClickListener(this, nautri, minAllowed, seekBar, nautriView, coinAmountText, pattern, 0)
        );

        getView().findViewById(R.id.seekbar_max).setOnClickListener(
                new WithdrawAmountClickListener(this, nautri, maxAllowed, seekBar, nautriView, coinAmountText, pattern, 1)
        );

        // The text watcher also receives maxCoin, the fee-adjusted coin total computed above.
        nautriView.addTextChangedListener(
                new AmountTextWatcher(this, nautri, minAllowed, maxAllowed, coinAmountText, pattern, nautriView, maxCoin)
        );

        // The withdraw button reads the shared array when clicked, so it sends whatever amount the
        // controls last set.
        getView().findViewById(R.id.button_withdraw).setOnClickListener(new ClickHandler(11, this, nautri));
    }

    /**
     * Stores both amounts and fills in the balance, conversion, available-amount and address
     * texts. It then flags a shortfall and explains any gap between available amount and balance.
     */
    @SuppressLint("SetTextI18n")
    public final void showBalances(long balance, long availableBalance,final WithdrawalInfo coin){
        this.balance = balance;
        availableNautri = availableBalance;

        TextView text = getView().findViewById(R.id.textView333);
        text.setText(String.format(Locale.US, "%s", AppLog.formatNumber("#,###", balance)));

        //show converted rate
        String currency = this.getString(R.string.currency);
        ((TextView) getView().findViewById(R.id.conversion_info_text)).setText(String.format(Locale.US,"%s %s = %s %s", coin.description, currency, coin.priceUsd, coin.currencyCode));

        //show available nautri
        ((TextView) getView().findViewById(R.id.textView_available_nautri_to_redeem)).setText(String.format(Locale.US,"%s nautri", AppLog.formatNumber("#,###", availableBalance)));

        // show nano address
        if (!coin.label.isEmpty()) {
            getActivity();
            nanoAddressText.setText(BitmapUtils.formatAddress(coin.accountLevel, coin.label, coin.accentColor));
        } else {
            nanoAddressText.setText("-");
        }

        // show not enough balance text
        if(availableBalance < this.coin.slowMinRedeem) {
            notEnoughText.setVisibility(View.VISIBLE);
            TextView textAmount = getView().findViewById(R.id.textView_available_nautri_to_redeem);
            textAmount.setTextColor(ResourcesCompat.getColor(getResources(), R.color.red2, null));
        }


        Log.d("AVAIABLE_BBALANCE", "abvailable: " + availableBalance);
        Log.d("AVAIABLE_BBALANCE", "balance: " + balance);
        Log.d("AVAIABLE_BBALANCE", "minRedeem: " + this.coin.slowMinRedeem);
        // show why the balance is not equal to available_balance
        if(availableBalance < balance) {
            String html = "Why is the amount less than my balance?";
            SpannableString linkText = new SpannableString(html);
            linkText.setSpan(new LinkSpan(this, 2), 0, html.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            lessAmountInfoText.setText(linkText);
            lessAmountInfoText.setMovementMethod(LinkMovementMethod.getInstance());
            lessAmountInfoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The argument is in seconds. Zero restores the button text and clears waitSeconds, then
     * returns without touching a running timer. Otherwise any earlier countdown is cancelled
     * first, so only one runs; 90 seconds becomes a 90000 ms timer.
     */
    public final void startWaitTimer(int i) {
        if (i == 0) {
            withdrawButton.setText(String.format("WITHDRAW %s", coin.displayName));
            waitSeconds = 0;
            return;
        }
        if (waitTimer!=null) {
            waitTimer.cancel();
        }
        waitTimer = new ResendCountdownTimer(this, i*1000, 1).start();
    }

    /**
     * Shows the remaining wait, given in seconds, in a simple message dialog.
     */
    public final void showWaitDialog(int time) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        builder.setMessage(
                "To prevent spam we allow to make withdrawal once every 10 minutes. Withdraw will be possible in " +
                        time +
                        " seconds."
        );
        builder.show();
    }

}

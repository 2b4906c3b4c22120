/*
 * A title-less, dialog-style screen whose content is chosen by the integer "action" intent extra:
 * 5 shows withdrawal details, 6 and 10 show offer details, 7 shows a rewarded-video prompt, 8
 * shows pool details, and 9 shows a single status message. Any other value matches no case, so no
 * layout is set. Every value shown comes from intent extras. The withdrawal view can also start a
 * network lookup through loadWithdrawalStatus, handing the status views to a callback that fills
 * them in.
 */
package com.dorvefen.privevo;

import app.api.ApiRequest;

import logging.AppLog;

import app.privevo.ui.CopyClickListener;
import app.privevo.ui.DialogClickListener;
import app.privevo.ui.LoadAdClickListener;
import app.privevo.ui.Utils;
import ui.WithdrawalStatusCallback;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applovin.impl.a.a.IndexedClickListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Locale;

public class DialogActivity2 extends Activity {
    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before any setContentView call in the switch
        // below, because Android rejects window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A missing extra defaults to 0, which falls through to the default branch and leaves the
        // activity with no layout.
        int action = getIntent().getIntExtra("action", 0);

        switch (action) {
            case 5:
                showWithdrawalInfo();
                break;

            case 6:
                setContentView(R.layout.layout_offers_info);
                String date = getIntent().getStringExtra("date");
                String name = getIntent().getStringExtra("name");
                // A missing or empty name hides both the value and its label, so the screen has no
                // empty "name" row.
                if (name == null || name.isEmpty()) {
                    findViewById(R.id.textView_name).setVisibility(View.GONE);
                    findViewById(R.id.textView_name_label).setVisibility(View.GONE);
                } else {
                    try {
                        // The name arrives URL-encoded, so "Daily%20Bonus" or "Daily+Bonus"
                        // becomes "Daily Bonus". If decoding throws, the still-encoded text is
                        // shown.
                        name = URLDecoder.decode(name, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    ((TextView) findViewById(R.id.textView_name)).setText(name);
                }

                String title = getIntent().getStringExtra("title");
                int status = getIntent().getIntExtra("status", 0);
                // The amount is printed as a plain whole number with the currency string and no
                // digit grouping, so 1500 becomes "1500 " followed by the currency.
                long amount = getIntent().getLongExtra("amount", 0);

                ((TextView) findViewById(R.id.textView_date)).setText(date);
                ((TextView) findViewById(R.id.textView_amount)).setText(
                        String.format(Locale.US, "%d %s", amount, getString(R.string.currency)));
                ((TextView) findViewById(R.id.textView_title)).setText(title);

                TextView statusTextView = findViewById(R.id.textView_status);
                // Status codes map 1 to green "Completed", 2 to yellow "Pending" and 3 to red
                // "Rejected". Any other code, including the default 0, falls to the support
                // message.
                if (status == 1) {
                    statusTextView.setTextColor(getResources().getColor(R.color.green));
                    statusTextView.setText("Completed");
                } else if (status == 2) {
                    statusTextView.setTextColor(getResources().getColor(R.color.yellow));
                    statusTextView.setText("Pending");
                } else if (status == 3) {
                    statusTextView.setTextColor(getResources().getColor(R.color.red2));
                    statusTextView.setText("Rejected");
                } else {
                    statusTextView.setTextColor(getResources().getColor(R.color.yellow));
                    statusTextView.setText("Unknown, please contact support");
                }
                break;

            case 10:
                // This case repeats case 6 on the same layout. The only difference is that status
                // code 4 is also recognised, as "Delayed".
                setContentView(R.layout.layout_offers_info);
                String date1 = getIntent().getStringExtra("date");
                String name1 = getIntent().getStringExtra("name");
                if (name1 == null || name1.isEmpty()) {
                    findViewById(R.id.textView_name).setVisibility(View.GONE);
                    findViewById(R.id.textView_name_label).setVisibility(View.GONE);
                } else {
                    try {
                        name1 = URLDecoder.decode(name1, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    ((TextView) findViewById(R.id.textView_name)).setText(name1);
                }
                String title1 = getIntent().getStringExtra("title");
                int status1 = getIntent().getIntExtra("status", 0);
                long amount1 = getIntent().getLongExtra("amount", 0);

                ((TextView) findViewById(R.id.textView_date)).setText(date1);
                ((TextView) findViewById(R.id.textView_amount)).setText(
                        String.format(Locale.US, "%d %s", amount1, getString(R.string.currency)));
                ((TextView) findViewById(R.id.textView_title)).setText(title1);

                TextView statusTextView1 = findViewById(R.id.textView_status);
                // Codes 1 to 3 keep the colours and texts of case 6, code 4 is shown as yellow
                // "Delayed", and other codes still fall to the support message.
                if (status1 == 1) {
                    statusTextView1.setTextColor(getResources().getColor(R.color.green));
                    statusTextView1.setText("Completed");
                } else if (status1 == 2) {
                    statusTextView1.setTextColor(getResources().getColor(R.color.yellow));
                    statusTextView1.setText("Pending");
                } else if (status1 == 3) {
                    statusTextView1.setTextColor(getResources().getColor(R.color.red2));
                    statusTextView1.setText("Rejected");
                } else if (status1 == 4) {
                    statusTextView1.setTextColor(getResources().getColor(R.color.yellow));
                    statusTextView1.setText("Delayed");
                } else {
                    statusTextView1.setTextColor(getResources().getColor(R.color.yellow));
                    statusTextView1.setText("Unknown, please contact support");
                }
                break;

            case 7:
                setContentView(R.layout.layout_rewardedad_dialog);
                Intent intent = getIntent();
                String rewardAmount = intent.getStringExtra("reward");
                // Defaults to 3 when absent. Only a count of exactly 1 takes the singular "video"
                // wording.
                int remainingAds = intent.getIntExtra("remaining_ads", 3);
                intent.getBooleanExtra("adcolo", true);
                boolean applov = intent.getBooleanExtra("applov", true);
                String tmpString = "";
                if (remainingAds == 1) {
                    tmpString = String.format(Locale.US, "Watch %d rewarded video to get reward", remainingAds);
                } else {
                    tmpString = String.format(Locale.US, "Watch %d rewarded videos to get reward", remainingAds);
                }
                ((TextView) findViewById(R.id.textView20)).setText(tmpString);
                TextView textView_reward_amount = findViewById(R.id.textView_reward_amount);
                DecimalFormat rewardDecimalFormat = new DecimalFormat("#,###");
                // The "reward" extra must be a decimal string, because Long.valueOf throws on null
                // or non-numeric text. For example "12500" is grouped to "12,500".
                String rewardFormatted = rewardDecimalFormat.format(Long.valueOf(rewardAmount));
                String currency = getString(R.string.currency);
                String rewardBanForText = String.format(Locale.US, "%s %s", rewardFormatted, currency);
                textView_reward_amount.setText(rewardBanForText);
                ImageButton imageButton = findViewById(R.id.imageButton);
                imageButton.setImageResource(R.drawable.ic_ondemand_video_black_24dp);
                // The click listener receives the "applov" flag, which defaults to true when the
                // extra is absent.
                imageButton.setOnClickListener(new LoadAdClickListener(this, applov));
                break;

            case 8:
                setContentView(R.layout.layout_pool_details);
                Intent intent1 = getIntent();
                // The count is read as an int and widened to long before the "#,###" grouping, so
                // 1234567 is shown as "1,234,567".
                long nanoleft = intent1.getIntExtra("nanoleft", 0);
                int claimsleft = intent1.getIntExtra("claimsleft", 0);
                String name2 = intent1.getStringExtra("name");
                String nameExt = intent1.getStringExtra("nameExt");
                DecimalFormat decimalFormat = new DecimalFormat("#,###");
                ((TextView) findViewById(R.id.textView_nano_left)).setText(decimalFormat.format(nanoleft));
                ((TextView) findViewById(R.id.textView_claims_left)).setText(String.format(Locale.US, "%d", claimsleft));
                ((TextView) findViewById(R.id.textView_reward_from)).setText(name2);
                // The offer name and its label view textView26 become visible only when nameExt is
                // present and non-empty, and the name is URL-decoded first, as in case 6.
                if (nameExt != null && !nameExt.isEmpty()) {
                    TextView textView_offer_name = findViewById(R.id.textView_offer_name);
                    try {
                        nameExt = URLDecoder.decode(nameExt, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                    textView_offer_name.setText(nameExt);
                    textView_offer_name.setVisibility(View.VISIBLE);
                    findViewById(R.id.textView26).setVisibility(View.VISIBLE);
                }
                break;

            case 9:
                // The "coinid" extra is shown here as free message text, not as a coin identifier.
                showWithdrawalStatusInfo(getIntent().getStringExtra("coinid"));
                break;
            default:
                break;
        }
    }

    /**
     * Sends one "/getdata" request and leaves the result to WithdrawalStatusCallback, which
     * receives the three status views together with coinId, txHash and maxTries. The only caller
     * here passes the bare address in the coinId slot and 0 for maxTries.
     */
    public final void loadWithdrawalStatus(final String coinId, final String txHash, final ImageView imageView,
                                      final TextView textView, final ProgressBar progressBar, final int maxTries) {

        // The query is assembled from coinId, txHash and maxTries with underscore separators, and
        // the try count is appended last as a number.
        String url = Utils.builderOf5("data=withdrawalstatus&extra=", coinId, "_", txHash, "_").append(maxTries).toString();

        new ApiRequest("/getdata", url, 42,
                new WithdrawalStatusCallback(this, imageView, textView, progressBar, coinId, txHash, maxTries), 0)
                .execute(0);
    }

    /**
     * Fills the withdrawal-details layout from intent extras. Its behaviour branches on coinid:
     * "3" is a gift card, and the other values are coin withdrawals whose block and address can be
     * copied. It expects the coinid extra to be present, because coinId.equals is called on it
     * directly.
     */
    public final void showWithdrawalInfo() {
        setContentView(R.layout.layout_withdrawal_info);
        String date = getIntent().getStringExtra("date");
        String block = getIntent().getStringExtra("block");
        String coinId = getIntent().getStringExtra("coinid");
        String withdrawalStatus = getIntent().getStringExtra("withdrawal_status");
        String ticker = getIntent().getStringExtra("ticker");
        int precision = getIntent().getIntExtra("precision", 8);
        double exchangedTo = getIntent().getDoubleExtra("exchangedTo", 8);
        String txUrl = getIntent().getStringExtra("tx_url");
        int status = getIntent().getIntExtra("status", 0);
        int type = getIntent().getIntExtra("type", 1);
        String address;
        // Coin "0" gets the "nano_" prefix and coin "1" gets "ban_". Other coins show the address
        // exactly as stored.
        if (coinId.equals("0")) {
            address = "nano_" + getIntent().getStringExtra("address");
        } else if (coinId.equals("1")) {
            address = "ban_" + getIntent().getStringExtra("address");
        } else {
            address = getIntent().getStringExtra("address");
        }
        long amount = getIntent().getLongExtra("amount", 0);
        long nam = getIntent().getLongExtra("nam", 0);

        ClipboardManager clipboardManager =
                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ((TextView) findViewById(R.id.textView_date)).setText(date);

        // For gift cards the amount comes from "nam", grouped with "#,###", and the "block" extra
        // is shown as what it was exchanged to.
        if (coinId.equals("3")) {
            String formattedNam = AppLog.formatNumber("#,###", nam);
            ((TextView) findViewById(R.id.textView_amount)).setText(String.format(Locale.US, "%s %s\nexchanged to\n %s",
                    formattedNam, "nautri", block));
        } else {
            if (nam != 0) {
                String nautriFormatted = AppLog.formatNumber("#,###", nam);
                String currency = getString(R.string.currency);
                // The format pattern is built at run time from precision, so precision 8 gives
                // "%.8f". The stored amount is negated before dividing: an amount of -500000 with
                // exchangedTo 1000 and precision 2 prints "500.00".
                String amt2 = String.format(Locale.US, "%%.%df", precision);
                String amt3 = String.format(Locale.US, "%s %s\nexchanged to\n" + amt2 + " %s",
                        nautriFormatted, currency, -amount / exchangedTo, ticker);
                ((TextView) findViewById(R.id.textView_amount)).setText(amt3);
            } else {
                // With no "nam" value, type 1000 is a bonus whose negated amount is divided by
                // 1000000, so -2500000 is shown as "2.500000 XNO". Every other type prints the raw
                // amount unchanged as µNANO.
                if (type == 1000) {
                    ((TextView) findViewById(R.id.textView20)).setText("Bonus Withdrawal for setting PriveVo as a representative");
                    ((TextView) findViewById(R.id.textView_amount)).setText(
                            String.format(Locale.US, "%.6f XNO", (double) -amount / 1000000.0));
                } else {
                    ((TextView) findViewById(R.id.textView_amount)).setText(String.format(Locale.US, "%d µNANO", amount));
                }
            }
        }

        TextView blockTextView = findViewById(R.id.textView_block);
        TextView addressTextView = findViewById(R.id.textView_address);
        ImageButton imageButton = findViewById(R.id.imageButton);
        ImageView withdrawalInfoImageView = findViewById(R.id.status_image1);
        TextView withdrawalStatusTextView = findViewById(R.id.status_text);
        ProgressBar withdrawalStatusProgressBar = findViewById(R.id.status_progressbar);

        // Gift cards have no block or explorer link, so the block shows "-", the explorer button
        // is hidden and the address extra is shown without any prefix.
        if (coinId.equals("3")) {
            ((TextView) findViewById(R.id.textView20)).setText("Gift Card Withdrawal");
            ((TextView) findViewById(R.id.textView22)).setText("Gift Card");
            imageButton.setVisibility(View.GONE);
            blockTextView.setText("-");
            addressTextView.setText(getIntent().getStringExtra("address"));
            // Gift-card status codes differ from the coin branch: 4 is Completed, 1 Pending, 2
            // Processing, 3 Refunded, and any other code is also shown as Pending.
            if (status == 4) {
                withdrawalStatusTextView.setText("Completed");
            } else if (status == 1) {
                withdrawalStatusTextView.setText("Pending");
            } else if (status == 2) {
                withdrawalStatusTextView.setText("Processing");
            } else if (status == 3) {
                withdrawalStatusTextView.setText("Refunded");
            } else {
                withdrawalStatusTextView.setText("Pending");
            }
        } else {
            blockTextView.setText(block);
            // The indices 0 and 1 passed to the copy listeners tell the block tap apart from the
            // address tap. Both listeners share the same clipboard manager.
            blockTextView.setOnClickListener(new CopyClickListener(block, clipboardManager, 0));
            addressTextView.setText(address);
            addressTextView.setOnClickListener(new CopyClickListener(address, clipboardManager, 1));

            // Only status 2 (pending) hides the explorer button. Every other status opens txUrl
            // through mode 0 of DialogClickListener.
            if (status != 2) {
                imageButton.setImageResource(R.drawable.ic_public_black_24dp);
                imageButton.setOnClickListener(new DialogClickListener(this, txUrl, 0));
            } else { //pending
                imageButton.setVisibility(View.GONE);
            }

            // In the coin branch, 1 means Received and 2 means Pending, with the block blanked to
            // "-". Other codes show "Sent", except for coin "0", which asks the server instead.
            if (status == 1) {
                withdrawalInfoImageView.setImageResource(R.drawable.ic_baseline_done_double_2_24_svg);
                withdrawalStatusTextView.setText("Received");
            } else if (status == 2) {  //If status is pending.
                withdrawalStatusTextView.setText("Pending");
                blockTextView.setText("-");
            } else {
                if (coinId.equals("0")) {
                    withdrawalInfoImageView.setVisibility(View.GONE);
                    withdrawalStatusTextView.setVisibility(View.GONE);
                    withdrawalStatusProgressBar.setVisibility(View.VISIBLE);
                    // The address was given the 5-character "nano_" prefix above, so substring(5)
                    // passes the bare address. The image and text are hidden and the progress bar
                    // shown, so the callback can swap them back once the status arrives.
                    loadWithdrawalStatus(address.substring(5), block, withdrawalInfoImageView, withdrawalStatusTextView,
                            withdrawalStatusProgressBar, 0);
                } else {
                    withdrawalStatusTextView.setText("Sent");
                }
            }

            ((ImageView) findViewById(R.id.imageButton2)).setImageResource(R.drawable.ic_info_black_24dp);
            // The info button passes the raw "withdrawal_status" extra to DialogClickListener in
            // mode 1.
            findViewById(R.id.imageButton2).setOnClickListener(new DialogClickListener(this, withdrawalStatus, 1));
        }
    }

    /**
     * Replaces the current content with a layout that shows the given text. The back button is
     * wired with an IndexedClickListener on this activity with index 6.
     */
    public final void showWithdrawalStatusInfo(final String message) {
        setContentView(R.layout.layout_withdrawal_status_info);
        ((TextView) findViewById(R.id.textView)).setText(message);
        findViewById(R.id.button_back_to_withdrawal_info).setOnClickListener(new IndexedClickListener(this, 6));
    }

    @Override
    public final void onBackPressed() {
        // Back closes this dialog activity directly through finish().
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}

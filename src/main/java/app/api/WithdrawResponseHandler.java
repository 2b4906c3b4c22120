/*
 * Sends a withdrawal request and turns the server's numeric answer into WithdrawFragment screen
 * states. sendWithdraw stores its arguments in fields, builds a signed path the same way as the
 * other requests, and queues it. Replies go to a CallbackRouter bound to this object, and errors
 * go to RetryErrorListener with the arguments and attempt count. handleResponse returns at once
 * unless the fragment is visible, then branches on answer. The codes are 16 (sent), 13 (wait),
 * 73/74 (message), 77 (email pending), 17 (queued), 23 (form), 30 (dialog and new screen), 46
 * (toast), 47 (wait dialog) and 72 (Binance question). Any other code is ignored.
 */
package app.api;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.WithdrawFragment;
import com.dorvefen.privevo.WithdrawFragment0;

import logging.AppLog;
import net.RequestError;
import net.RetryPolicy;
import requests.BaseRequest;
import app.privevo.ui.ActionClickListener;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ResendCountdownTimer;
import app.privevo.ui.WithdrawClickListener2;
import app.privevo.ui.WithdrawalInfo;
import app.ui.CallbackRouter;
import app.ui.color.DispatchRunnable;
import app.base.TextUtilsCompat;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawResponseHandler extends TextUtilsCompat {
   public final WithdrawFragment fragment;
   /**
    * These fields hold the arguments of the latest sendWithdraw call and are overwritten on each
    * call.
    */
   public WithdrawalInfo coin;
   public int coinId;
   public long amount;
   public boolean checkIfBinance;
   public int ss;
   public int speed;

   public final void sendWithdraw(WithdrawalInfo coin, int coinId, long amount, boolean checkIfBinance, int ss, int speed, int attempt) {
      this.coin = coin;
      this.coinId = coinId;
      this.amount = amount;
      this.checkIfBinance = checkIfBinance;
      this.ss = ss;
      this.speed = speed;
      PreferencesStore prefs = PreferencesStore.getInstance();
      String rid = prefs.getString("rid", "");
      String id = prefs.getString("id", "");
      // The coinId parameter takes coin.accountLevel, and action takes the coinId argument. Amount
      // is formatted with %s, so 1500 gives amount=1500. checkIfBinance becomes 1 or 0. The secret
      // uses endpoint number 4.
      String path = String.format(Locale.US, "/withdraw?rid=%s&id=%s&coinId=%d&action=%s&amount=%s&checkIfBinance=%s&ss=%d&speed=%d&sec=%s&v=%s", rid, id, coin.accountLevel, coinId, amount, checkIfBinance ? "1" : "0", ss, speed, MainActivity.getSecret(0, id, 293, 4), 293);
      String hash = MainActivity.getHash(path);
      path = AppLog.join(new StringBuilder(), path, "&h=", hash);
      // The error listener receives every argument and the attempt count so the same withdrawal
      // can be resent.
      BaseRequest request = new BaseRequest(0, path, new CallbackRouter(this, 29), new RetryErrorListener(this, coinId, amount, checkIfBinance, ss, speed, attempt));
      request.retryPolicy = new RetryPolicy(60000, 0);
      App.instance.getRequestQueue().add(request);
   }

   /** No reply to a withdraw: back to the amount form, with a toast. */
   public final void handleError(RequestError error) {
      if (fragment.isVisible()) {
         fragment.showWithdrawForm();
         Toast.makeText(fragment.getActivity(), "No response from server, please try again later", Toast.LENGTH_SHORT).show();
      }
   }

   public WithdrawResponseHandler(WithdrawFragment fragment) {
      super(3);
      this.fragment = fragment;
   }

   public final void handleResponse(JSONObject response) throws JSONException {
      WithdrawFragment fragment = this.fragment;
      if (!fragment.isVisible()) {
         return;
      }

      // answer arrives as a string, and a non-numeric value throws NumberFormatException. Every
      // getString below throws JSONException if its key is missing.
      int answer = Integer.parseInt(response.getString("answer"));
      // Answer 16 means the withdrawal went out with a block id. The handler shows the sent screen
      // and then asks the server to confirm that block.
      if (answer == 16) {
         WithdrawalInfo info = new WithdrawalInfo();
         info.accountLevel = Integer.parseInt(response.getString("id"));
         info.displayName = response.getString("name");
         info.currencyCode = response.getString("ticker");
         info.description = response.getString("conv1");
         info.priceUsd = response.getString("conv2");
         info.level = Integer.parseInt(response.getString("prec"));
         info.note = response.getString("suspended");
         info.label = response.getString("address");
         String block = response.getString("block");
         String amountSend = response.getString("amountSend");
         long balance = Long.parseLong(response.getString("balance"));
         // ba is optional and falls back to balance. The fallback is read eagerly, so balance must
         // exist even when ba is present.
         long availableBalance = Long.parseLong(response.optString("ba", response.getString("balance")));
         // The {} placeholder becomes %s so that a later format can put the block id into the URL.
         String crawlerUrl = response.getString("crawlerurl").replace("{}", "%s");
         long nanoPerUsd = Long.parseLong(response.getString("nauperusd"));
         double coinPrice = Double.parseDouble(response.getString("coinprice"));
         fragment.scale = nanoPerUsd;
         fragment.rate = coinPrice;
         fragment.showBalances(balance, availableBalance, info);
         fragment.startWaitTimer(Integer.parseInt(response.getString("npw")));
         // This formats in two steps. The inner format puts the URL into the resource's %s, which
         // leaves the URL's own %s in the text. The outer format then fills that %s with the
         // block. For example, explorer/tx/{} with block ab12 ends as explorer/tx/ab12 inside the
         // link.
         String blockPart1 = String.format(String.format(fragment.getString(R.string.string_block_part1), crawlerUrl), block);
         // The block must have at least 8 characters, or substring throws. For example,
         // 0123456789abc is shown as 01234567...
         String blockPart2 = String.format(fragment.getString(R.string.string_block_part2), block.substring(0, 8) + "...");
         Spanned blockHtml = Html.fromHtml(blockPart1 + blockPart2);
         SpannableStringBuilder blockBuilder = new SpannableStringBuilder(blockHtml);

         // Re-create each link span in place of the one produced by the HTML parser
         for (URLSpan oldSpan : blockBuilder.getSpans(0, blockHtml.length(), URLSpan.class)) {
            int spanStart = blockBuilder.getSpanStart(oldSpan);
            int spanEnd = blockBuilder.getSpanEnd(oldSpan);
            int spanFlags = blockBuilder.getSpanFlags(oldSpan);
            // The new span keeps the old span's URL, range and flags, so the link's target and
            // extent stay the same.
            URLSpan newSpan = new URLSpan(oldSpan.getURL());
            blockBuilder.setSpan(newSpan, spanStart, spanEnd, spanFlags);
            blockBuilder.removeSpan(oldSpan);
         }

         fragment.blockText.setVisibility(View.VISIBLE);
         fragment.blockText.setText(blockBuilder);
         // Without LinkMovementMethod, taps on the link spans would not open them.
         fragment.blockText.setMovementMethod(LinkMovementMethod.getInstance());
         TextView sendText = fragment.sendText;
         String sentFormat = fragment.getString(R.string.coin_sent_string);
         String coinName = fragment.coin.displayName;
         sendText.setText(String.format(sentFormat, coinName, amountSend, coinName));
         // This shows the sent-confirmation layout (layout2) and hides the form, header, coin
         // info, wallet setup and pending-email views.
         fragment.progressBar.setVisibility(View.GONE);
         fragment.enterEmailLayout.setVisibility(View.VISIBLE);
         fragment.layout0.setVisibility(View.GONE);
         fragment.layout1.setVisibility(View.GONE);
         fragment.pendingEmailLayout.setVisibility(View.GONE);
         fragment.layout2.setVisibility(View.VISIBLE);
         fragment.headerLayout.setVisibility(View.GONE);
         fragment.coinInfoLayout.setVisibility(View.GONE);
         fragment.withdrawButton.setVisibility(View.GONE);
         fragment.setupWalletLayout.setVisibility(View.GONE);
         ServerActions serverActions = new ServerActions(fragment, 0);
         // The coin id from the reply and the block id are sent as confirmation.
         serverActions.sendConfirm(0, info.accountLevel, block);
      } else if (answer == 13) {
         long balance = Long.parseLong(response.getString("balance"));
         long availableBalance = Long.parseLong(response.optString("ba", response.getString("balance")));
         WithdrawalInfo info = new WithdrawalInfo();
         info.accountLevel = Integer.parseInt(response.getString("id"));
         info.displayName = response.getString("name");
         info.currencyCode = response.getString("ticker");
         info.description = response.getString("conv1");
         info.priceUsd = response.getString("conv2");
         info.level = Integer.parseInt(response.getString("prec"));
         info.note = response.getString("suspended");
         info.label = response.getString("address");
         long nanoPerUsd = Long.parseLong(response.getString("nauperusd"));
         double coinPrice = Double.parseDouble(response.getString("coinprice"));
         fragment.scale = nanoPerUsd;
         fragment.rate = coinPrice;
         fragment.showBalances(balance, availableBalance, info);
         String waitText = String.format(fragment.getString(R.string.wait_string_3), info.displayName);
         if (fragment.isVisible()) {
            fragment.timeText.setText(waitText);
            fragment.timeText.setTextSize(24.0F);
         }

         // This runs after showBalances with empty conversion text and a zero rate, so it
         // overrides whatever that call displayed through showBalance.
         fragment.showBalance(balance, "", 0.0);
         new Thread(new DelayedRetryTask(this, info, 0)).start();
      } else {
         // Answers 73 and 74 show the server's message at its chosen text size and zero the
         // balance. Both then return, skipping the other branches.
         if (answer == 73 || answer == 74) {
            String message = response.getString("msg");
            int textSize = Integer.parseInt(response.getString("textsize"));
            if (fragment.isVisible()) {
               fragment.timeText.setText(message);
               fragment.timeText.setTextSize((float)textSize);
            }

            fragment.showBalance(0L, "", 0.0);
            return;
         }

         // Answer 77 shows the pending-email view with the server message and a resend button. The
         // button stays disabled while the server-given resend seconds are above zero.
         if (answer == 77) {
            String message = response.getString("msg");
            int textSize = Integer.parseInt(response.getString("textsize"));
            int resendSeconds = Integer.parseInt(response.getString("resend"));
            fragment.progressBar.setVisibility(View.GONE);
            fragment.enterEmailLayout.setVisibility(View.VISIBLE);
            fragment.layout0.setVisibility(View.GONE);
            fragment.layout1.setVisibility(View.GONE);
            fragment.pendingEmailLayout.setVisibility(View.VISIBLE);
            fragment.layout2.setVisibility(View.GONE);
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.coinInfoLayout.setVisibility(View.GONE);
            fragment.withdrawButton.setVisibility(View.GONE);
            fragment.setupWalletLayout.setVisibility(View.GONE);
            fragment.text4233.setText(message);
            fragment.text4233.setTextSize(textSize);
            fragment.resendEmailButton.setOnClickListener(new WithdrawClickListener2(fragment, 2));
            if (resendSeconds > 0) {
               fragment.resendEmailButton.setEnabled(false);
            }

            CountDownTimer timer;
            // Both branches cancel any earlier pendingTimer first, so at most one countdown runs.
            // With resend 90, the new countdown lasts 90000 ms.
            if (resendSeconds <= 0) {
               timer = fragment.pendingTimer;
               if (timer != null) {
                  timer.cancel();
               }

               fragment.resendEmailButton.setText("RESEND EMAIL");
               fragment.resendEmailButton.setEnabled(true);
            } else {
               timer = fragment.pendingTimer;
               if (timer != null) {
                  timer.cancel();
               }

               fragment.pendingTimer = (new ResendCountdownTimer(fragment, resendSeconds * 1000, 0)).start();
            }
         } else if (answer == 17) {
            int inQueue = Integer.parseInt(response.getString("inqueue"));
            fragment.refreshOnStart = true;
            String conv1 = response.getString("conv1");
            double conv2 = Double.parseDouble(response.getString("conv2"));
            long nanoPerUsd = Long.parseLong(response.getString("nauperusd"));
            double coinPrice = Double.parseDouble(response.getString("coinprice"));
            fragment.scale = nanoPerUsd;
            fragment.rate = coinPrice;
            fragment.showBalance(0L, conv1, conv2);
            fragment.timeText.setTextSize(24.0F);
            String sendingText;
            // A queue position of 1 shows only "Sending ..."; any other value also shows the
            // position.
            if (inQueue == 1) {
               sendingText = String.format("Sending %s...", fragment.coin.displayName);
               fragment.timeText.setText(sendingText);
            } else {
               sendingText = String.format(Locale.US, "Sending %s...\n(in queue: %d)", fragment.coin.displayName, inQueue);
               fragment.timeText.setText(sendingText);
            }

            // The delay is 5000 ms unless more than one entry is queued. For example, inqueue 3
            // gives 30000 ms. The delay is passed to a DispatchRunnable on its own thread.
            int delay = 5000;
            if (inQueue > 1) {
               delay = 30000;
            }

            new Thread(new DispatchRunnable(delay, 6, this)).start();
         } else if (answer == 23) {
            WithdrawalInfo info = new WithdrawalInfo();
            info.accountLevel = Integer.parseInt(response.getString("id"));
            info.displayName = response.getString("name");
            info.currencyCode = response.getString("ticker");
            info.description = response.getString("conv1");
            info.priceUsd = response.getString("conv2");
            info.level = Integer.parseInt(response.getString("prec"));
            info.note = response.getString("suspended");
            info.label = response.getString("address");
            // The color, addressRegex and logo keys are optional, with defaults 00ADFF, empty and
            // empty.
            info.accentColor = response.optString("color", "00ADFF");
            info.caption = response.optString("addressRegex", "");
            info.subtitle = response.optString("logo", "");
            long balance = Long.parseLong(response.getString("balance"));
            long availableBalance = Long.parseLong(response.optString("ba", response.getString("balance")));
            long nanoPerUsd = Long.parseLong(response.getString("nauperusd"));
            double coinPrice = Double.parseDouble(response.getString("coinprice"));
            boolean hasReprBonus = response.has("reprbonus");
            String infoText = "";
            if (response.has("info")) {
               infoText = response.getString("info");
            }

            // The value is discarded, but getString still throws if claimreduction is absent.
            response.getString("claimreduction");
            // An empty address shows the wallet setup view and hides the form. Scale, rate,
            // balances and the wait timer are then left unchanged.
            if (info.label.isEmpty()) {
               fragment.progressBar.setVisibility(View.GONE);
               fragment.enterEmailLayout.setVisibility(View.VISIBLE);
               fragment.endWithdrawalLayout.setVisibility(View.GONE);
               fragment.setupWalletLayout.setVisibility(View.VISIBLE);
               // The setup texts use the fragment's current coin name, not the name just parsed
               // into info.
               String setupText = String.format("You haven't set up your %s wallet yet. To do it now, tap on the button below", fragment.coin.displayName);
               ((TextView)fragment.setupWalletLayout.findViewById(R.id.layout_setup_wallet_textview)).setText(setupText);
               fragment.setupWalletLayout.setVisibility(View.VISIBLE);
               fragment.setupWalletButton.setText(String.format("SETUP %s WALLET", fragment.coin.displayName));
               fragment.withdrawButton.setVisibility(View.GONE);
               fragment.layout0.setVisibility(View.GONE);
               fragment.layout1.setVisibility(View.GONE);
               fragment.pendingEmailLayout.setVisibility(View.GONE);
               fragment.layout2.setVisibility(View.GONE);
               fragment.headerLayout.setVisibility(View.GONE);
               fragment.coinInfoLayout.setVisibility(View.GONE);
               fragment.headerInfoLayout.setVisibility(View.GONE);
            } else {
               fragment.scale = nanoPerUsd;
               fragment.rate = coinPrice;
               fragment.startWaitTimer(Integer.parseInt(response.getString("npw")));
               fragment.showBalances(balance, availableBalance, info);
               fragment.progressBar.setVisibility(View.GONE);
               fragment.enterEmailLayout.setVisibility(View.VISIBLE);
               fragment.endWithdrawalLayout.setVisibility(View.GONE);
               fragment.layout0.setVisibility(View.VISIBLE);
               fragment.layout1.setVisibility(View.GONE);
               fragment.pendingEmailLayout.setVisibility(View.GONE);
               fragment.layout2.setVisibility(View.GONE);
               fragment.headerLayout.setVisibility(View.VISIBLE);
               fragment.coinInfoLayout.setVisibility(View.VISIBLE);
               fragment.withdrawButton.setVisibility(View.VISIBLE);
               // The header info row is made visible only when the reply carries a non-empty info
               // text.
               if (!infoText.isEmpty()) {
                  fragment.headerInfoLayout.setVisibility(View.VISIBLE);
                  fragment.headerInfoText.setText(infoText);
               }

               fragment.setupWalletLayout.setVisibility(View.GONE);
               // The menu item is shown whenever the reprbonus key exists, whatever its value.
               if (hasReprBonus) {
                  fragment.menuItem.setVisible(true);
               }

               CharSequence walletText = String.format(fragment.getString(R.string.will_be_sent_to_your_wallet), info.displayName);
               SpannableString walletSpannable = new SpannableString(walletText);
               // The first 6 characters turn green. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
               walletSpannable.setSpan(new ForegroundColorSpan(fragment.getResources().getColor(R.color.green)), 0, 6, 33);
               // The color must be six or eight hex digits, or parseColor throws
               // IllegalArgumentException.
               int accentColor = Color.parseColor("#" + info.accentColor);
               // This assumes the coin name starts at index 28 of the formatted text. For example,
               // "Nano" colors characters 28 to 31. A text shorter than 28 plus the name length
               // makes setSpan throw.
               walletSpannable.setSpan(new ForegroundColorSpan(accentColor), 28, info.displayName.length() + 28, 33);
               TextView walletTextView = (TextView)fragment.getView().findViewById(R.id.textView17);
               walletTextView.setText(walletSpannable);
            }
         } else if (answer == 30) {
            // Answer 30 shows the server message in an info dialog. It then puts a new
            // WithdrawFragment0 into frame_layout through a back-stack transaction.
            String message = response.getString("message");
            TextUtilsCompat.showInfoDialog(fragment.getActivity(), message);
            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
            WithdrawFragment0 nextFragment = new WithdrawFragment0();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            transaction.i(R.id.frame_layout, nextFragment, (String)null);
            transaction.c((String)null);
            transaction.e(false);
         } else if (answer == 46) {
            Toast.makeText(fragment.getActivity(), response.getString("message"), Toast.LENGTH_LONG).show();
         } else if (answer == 47) {
            // Answer 47 zeroes the shown balance and opens a wait dialog for the server-given
            // number of seconds.
            fragment.showBalance(0L, "", 0.0);
            int seconds = Integer.parseInt(response.getString("seconds"));
            fragment.showWaitDialog(seconds);
         } else if (answer == 72) {
            String yesMessage = response.getString("yesMsg");
            String yesMessageUrl = response.getString("yesMsgUrl");
            AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
            dialog.setTitle("Security question");
            dialog.setIcon(fragment.getResources().getDrawable(R.drawable.ic_baseline_question_mark_24));
            dialog.setMessage("Does the address where you send this Nano belong to Binance exchange?");
            ActionClickListener yesListener = new ActionClickListener(this, dialog, yesMessage, yesMessageUrl, 4);
            dialog.setPositiveButton("YES", yesListener);
            ModeClickListener noListener = new ModeClickListener(this, dialog, 0);
            dialog.setNegativeButton("NO", noListener);
            dialog.show();
         }
      }
   }
}

/*
 * Handles replies from the home screen's server requests and a separate Boolean result. Mode 1
 * handles the main home reply, whose numeric "answer" field selects a captcha dialog, a ban
 * notice, a full home refresh, a claim screen, an integrity token request or a server message. Any
 * other mode handles a native ad reply. onResult records that notifications were asked about, then
 * either removes the type 14 items or schedules a task. Errors in mode 1 reach the user; in other
 * modes they are only logged.
 */
package app.home;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import app.ads.NativeAd;
import app.api.LoginListener;
import app.api.ServerApi;
import logging.AppLog;
import app.observer.ResultObserver;
import app.pool.PoolItem;
import app.giftcard.UiTaskRunnable;
import quests.ValueSource;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ClaimAdFragment;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.IntegrityClient;
import app.privevo.ui.PreferencesStore;
import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponseCallback implements ResultObserver, LoginListener {
    public final int mode;
    public final HomeFragment fragment;
    public ServerResponseCallback(HomeFragment fragment, int code) {
        this.mode = code;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object obj) {
        // obj must be a Boolean. Any other type throws ClassCastException, and null throws
        // NullPointerException when unboxed.
        boolean gds = ((Boolean) obj).booleanValue();
        HomeFragment fragment = this.fragment;
        // The flag is stored before the result is checked, so it is set on both outcomes.
        PreferencesStore.getInstance().putBoolean("notifasked", true);
        if (!gds) {
            // Below Android 13 (TIRAMISU), a false result ends here: no task is scheduled and no
            // item is removed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
            Runnable pendingRunnable = fragment.pendingRunnable;
            Handler mainHandler = fragment.mainHandler;
            // Any earlier pending task is removed first, so at most one waits on the handler. The
            // new UiTaskRunnable is kept in pendingRunnable so a later call can cancel it, and it
            // runs 100 ms later.
            mainHandler.removeCallbacks(pendingRunnable);
            mainHandler.postDelayed(fragment.pendingRunnable = new UiTaskRunnable(this, 2), 100);
            return;
        }
        // A true result removes the items of type 14 from the home list.
        fragment.removeItemByType(14);
    }

    @Override
    public final void onError2(RequestError requestError) {
        switch (mode) {
            case 1:
                HomeFragment fragment = this.fragment;
                // The message is shown only while the fragment is visible; otherwise the error is
                // dropped.
                if (fragment.isVisible()) fragment.showMessageLayout("Couldn't connect to server. \nPlease try again later.");
                return;
            // Errors in every other mode are ignored here.
            default:
                return;
        }
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        int mode = this.mode;
        HomeFragment fragment = this.fragment;
        switch (mode) {
            case 1:
                // If the fragment is not visible, the whole reply is dropped, including the
                // balance and header updates below.
                if (!fragment.isVisible()) return;
                try {
                    // answer arrives as a string. A non-numeric value throws
                    // NumberFormatException, which the JSONException catch below does not handle.
                    int answer = Integer.parseInt(jSONObject.getString("answer"));
                    // 21: the server asks for a captcha first
                    if (answer == 21) {
                        String captcha = jSONObject.getString("captcha");
                        String id = jSONObject.getString("data");
                        String equation = jSONObject.getString("equation");
                        String type = jSONObject.getString("type");
                        // A one-element array gives SubmitClickListener and CaptchaDismissListener
                        // one shared, mutable flag; both receive the same array, so a change made
                        // by one is seen by the other.
                        boolean[] captchaSolved = new boolean[]{false};
                        AlertDialogBuilder alertDialogBuilder;
                        alertDialogBuilder = new AlertDialogBuilder(fragment.getActivity());
                        alertDialogBuilder.setTitle("Solve Captcha");
                        alertDialogBuilder.setMessage("Please solve the captcha to prove that you are not a robot.\n\nYou can disable captcha for 24 hours by completing any offer in Offerwalls.");
                        SubmitClickListener positiveListener;
                        positiveListener = new SubmitClickListener(this, captchaSolved, alertDialogBuilder, captcha, id, equation, type);
                        alertDialogBuilder.setPositiveButton("Solve Captcha", positiveListener);
                        ClickHandler neutralListener;
                        neutralListener = new ClickHandler(24, this, alertDialogBuilder);
                        alertDialogBuilder.setNeutralButton("Complete offer", neutralListener);
                        CaptchaDismissListener dismissListener;
                        dismissListener = new CaptchaDismissListener(this, captchaSolved, captcha, id, equation, type);
                        // The listener is set on the underlying dialog, so it runs on every
                        // dismissal, whichever button or action closed the dialog.
                        alertDialogBuilder.dialog.setOnDismissListener(dismissListener);
                        alertDialogBuilder.show();
                        return;
                    }
                    // The nested checks read as follows: 22 skips to the ban notice at the end, 23
                    // refreshes the home data, 19 opens the claim screen, 65 requests an integrity
                    // token, 30 shows a server message, and any other code does nothing.
                    if (answer != 22) {
                        if (answer != 23) {
                            if (answer != 19) {
                                if (answer != 65) {
                                    if (answer != 30)  return;
                                    fragment.showServerMessage(fragment.getActivity(), jSONObject.getString("message"));
                                    return;
                                }
                                String nonce = jSONObject.getString("nonce");
                                // Two separate IntegrityResultListener instances, each built with
                                // the same nonce, fill both callback slots of requestToken.
                                IntegrityClient.requestToken(fragment.getActivity(), nonce, new IntegrityResultListener(this, nonce), new IntegrityResultListener(this, nonce));
                                return;
                            }
                            // The parsed balance is stored in lastTimestamp; both the header and
                            // the claim screen bundle read it from there.
                            fragment.lastTimestamp = Long.parseLong(jSONObject.getString("balance"));
                            String amount = jSONObject.getString("a1");
                            // to_main_balance defaults to "0", so a missing key means false and
                            // only the exact value 1 means true.
                            boolean toMainBalance = Integer.parseInt(jSONObject.optString("to_main_balance", "0")) == 1;
                            fragment.boostPercent = jSONObject.getString("extraPercent");
                            fragment.crossedBoostPercent = jSONObject.optString("c_extraPercent", "");
                            fragment.headerView.setHeaderBalance(fragment.lastTimestamp);
                            FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                            Fragment fragment1 = new ClaimAdFragment();
                            Bundle bundle;
                            bundle = new Bundle();
                            bundle.putString("amountWon", amount);
                            bundle.putLong("balance", fragment.lastTimestamp);
                            bundle.putBoolean("to_main_balance", toMainBalance);
                            // Only the presence of showad matters; its value is never read, and
                            // true is stored whenever the key exists.
                            if (jSONObject.has("showad")) {
                                bundle.putBoolean("showad", true);
                            }
                            fragment1.setArguments(bundle);
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // The claim screen replaces the current fragment in frame_layout
                            // without a back-stack entry.
                            transaction.replace(R.id.frame_layout, fragment1, null);
                            transaction.commit();
                            return;
                        }
                        fragment.boostPercent = jSONObject.getString("extraPercent");
                        fragment.crossedBoostPercent = jSONObject.optString("c_extraPercent", "");
                        int nc = Integer.parseInt(jSONObject.getString("nc"));
                        // The chained assignment stores the balance on the fragment and passes the
                        // same value to the header.
                        long l = fragment.lastTimestamp = Long.parseLong(jSONObject.getString("balance"));
                        fragment.headerView.setHeaderBalance(l);
                        String streakVals = jSONObject.getString("streakvals");
                        int streak = Integer.parseInt(jSONObject.getString("streak"));
                        // Like the getString calls around it, this makes cpperc a required numeric
                        // key: a missing key throws JSONException.
                        Integer.parseInt(jSONObject.getString("cpperc"));
                        String claimVal = jSONObject.getString("claim");
                        String claimExtra = jSONObject.optString("c_claim", "");
                        String earnbonus = jSONObject.getString("earnbonus");
                        String earnbonusExtra = jSONObject.optString("c_earnbonus", "");
                        int base = Integer.parseInt(jSONObject.getString("base"));
                        int s1 = Integer.parseInt(jSONObject.getString("s1"));
                        int rt = Integer.parseInt(jSONObject.getString("rt"));
                        // Optional keys fall back to defaults: empty strings for warning, json,
                        // offers, tip and pool_text; false for the flag keys; -1 for shield; 10
                        // for minchat; and null for quest and pools. Every other key is required.
                        String warning = jSONObject.has("warning") ? jSONObject.getString("warning") : "";
                        String data = jSONObject.has("json") ? jSONObject.getString("json") : "";
                        // has() is checked before parsing, so a missing flag gives false and only
                        // the value 1 turns it on; for example, "2" also gives false.
                        boolean abo = jSONObject.has("privonorEnabled") && Integer.parseInt(jSONObject.getString("privonorEnabled")) == 1;
                        boolean cpx = jSONObject.has("cpxEnabled") && Integer.parseInt(jSONObject.getString("cpxEnabled")) == 1;
                        String exitMessage = jSONObject.optString("tip");
                        String offers = jSONObject.has("offers") ? jSONObject.getString("offers") : "";
                        int lvl = Integer.parseInt(jSONObject.getString("lvl"));
                        int lvlp = Integer.parseInt(jSONObject.getString("lvlp"));
                        int shield = Integer.parseInt(jSONObject.optString("shield", "-1"));
                        boolean chatban = jSONObject.has("chatban") && Integer.parseInt(jSONObject.getString("chatban")) == 1;
                        int lrank = Integer.parseInt(jSONObject.getString("lrank"));
                        long learn = Long.parseLong(jSONObject.getString("learn"));
                        int minchat = jSONObject.has("minchat") ? Integer.parseInt(jSONObject.getString("minchat")) : 10;
                        boolean blink = jSONObject.has("blinklvl") && Integer.parseInt(jSONObject.getString("blinklvl")) == 1;
                        ValueSource quest = jSONObject.has("quest") ? HomeFragment.parseQuestData(jSONObject.getString("quest")) : null;
                        PoolItem pools = null;
                        // When a pool is present, its balance is sent to the header before
                        // bindHomeData runs.
                        if (jSONObject.has("pool")) {
                            pools = HomeFragment.parseOfferConfig(jSONObject.getString("pool"));
                            int balance = pools.balance;
                            fragment.headerView.setPoolBalance(balance);
                        }
                        String pooltext = jSONObject.optString("pool_text", "");
                        // bindHomeData takes these values by position, so the argument order must
                        // match its parameters exactly. Swapping two values of the same type would
                        // still compile.
                        this.fragment.bindHomeData(nc, streak, streakVals, claimVal, claimExtra, base, s1, rt, warning, data, abo, cpx, offers, lvl, lvlp, earnbonus, earnbonusExtra, chatban, lrank, learn, minchat, blink, quest, exitMessage, shield, pools, pooltext);
                        // The streak message dialog opens after the home data is bound, so it
                        // appears over the refreshed screen.
                        if (jSONObject.has("streakmsg")) {
                            String streakMsg = jSONObject.getString("streakmsg");
                            if (fragment.isVisible()) {
                                AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
                                builder.setMessage(streakMsg);
                                builder.show();
                            }
                        }
                        return;
                    }
                    // Answer 22 reaches this point. The banned value is inserted as text into the
                    // captcha_ban_message_time format string.
                    int bantime = Integer.parseInt(jSONObject.getString("banned"));
                    AlertDialogBuilder alertDialogBuilderBan = new AlertDialogBuilder(fragment.getActivity());
                    alertDialogBuilderBan.setTitle("Too many retries");
                    alertDialogBuilderBan.setMessage(String.format(fragment.getString(R.string.captcha_ban_message_time), String.valueOf(bantime)));
                    alertDialogBuilderBan.show();
                } catch (JSONException exception) {
                    // JSON errors in mode 1 are rethrown as an unchecked RuntimeException instead
                    // of being shown to the user.
                    throw new RuntimeException(exception);
                }
                return;
            default:
                try {
                    // Only answer 48 is handled. Type "0" carries a native ad as JSON, and any
                    // other type names a zone passed to loadPopupAd.
                    if (Integer.parseInt(jSONObject.getString("answer")) == 48) {
                        if (jSONObject.getString("type").equals("0")) {
                            String json = jSONObject.getString("json");
                            NativeAd nativeAd = NativeAd.fromJson(json);
                            new ServerApi(1);
                            ServerApi.sendDebugLog("TIPNANONATIVEAD", json);
                            // SyncHandler is built from the ad's title, short description,
                            // thumbnail and URL, followed by an empty string and a fixed
                            // privacy-policy address.
                            SyncHandler syncHandler = new SyncHandler(nativeAd.title, nativeAd.descriptionShort, nativeAd.thumbnail, nativeAd.url, "", "https://faucet-app.example/privacypolicy.html");
                            // The ad row is added only when the offers adapter already holds 15 or
                            // more items; with 14 items it is dropped.
                            if (fragment.offersAdapter.items.size() >= 15) {
                                fragment.offersAdapter.addItem(12, syncHandler);
                            }
                        } else {
                            fragment.loadPopupAd(jSONObject.getString("zone"));
                        }
                    }
                } catch (JSONException exception) {
                    // JSON errors in ad mode are reported to the server as a debug log rather than
                    // thrown.
                    ServerApi.sendDebugLog("TIPNANONATIVEAD", AppLog.newBuilder(1, "Exception: ").append(exception.getMessage()).toString());
                }
                return;
        }
    }

    @Override
    public final void onFailure2(String s) {
        switch (mode) {
            case 1:
                // In mode 1 the failure text goes to the fragment's own error handling; in other
                // modes it is only logged under the ad debug tag.
                fragment.handleServerError(s);
                return;
            default:
                new ServerApi(1);
                ServerApi.sendDebugLog("TIPNANONATIVEAD", "Error: " + s);
                return;
        }
    }
}

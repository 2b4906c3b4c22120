/*
 * Routes server replies, request failures and network errors to the screen or view model that a
 * handler instance was built for. The same class also serves as an ad playback listener, an
 * offerwall close listener and a state factory. Each instance holds one integer type and one
 * target object, both fixed at construction. onResponse, onFailure2 and onError2 switch on the
 * type and cast the target to the matching screen class. Many response branches first parse a
 * numeric "answer" field and act only on specific values; UI work is either done directly or
 * posted to a view or activity so it runs on the main thread.
 */
package app.privevo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.account.DeleteAccountFragment;
import app.account.NanoSwapState;
import app.account.UsernameSettingsFragment;
import app.ads.IncentivizedAdHolder;
import app.ads.NativeAd;
import app.api.ApiRequest;
import app.api.LoginListener;
import app.api.ServerApi;
import app.callbacks.MultiCallback;
import app.compat.SnackbarBuilder;
import app.config.StateConfig;
import app.executor.Holder;
import app.factory.StateFactory;
import app.giftcard.GiftCard;
import app.giftcard.GiftCardDetailsFragment;
import app.giftcard.GiftCardOrderFragment;
import app.giftcard.UiTaskRunnable;
import app.home.FaucetClaimViewHolder;
import app.home.OfferDetailsFragment;
import app.leaderboard.LeaderboardExtraFragment;
import app.mine.MapViewModel;
import app.mine.MineDataViewModel;
import app.mine.MiningViewModel;
import logging.AppLog;
import net.RequestError;
import app.offerwall.AdViewHolder;
import app.pool.PoolsFragment;
import app.profile.ProfileData;
import app.profile.ProfileFragment;
import app.state.StateScheduler;
import app.state.StateStore;
import app.state.ViewState;
import app.util.BitmapUtils;
import ui.levels.LevelEntry;
import ui.levels.LevelInfoFragment;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.DialogActivity2;
import com.dorvefen.privevo.NanoSwapFragment;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.TermsOfUseActivity;
import com.dorvefen.privevo.WithdrawFragment0;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance answers several callback interfaces at once. Only onResponse, onFailure2 and
 * onError2 consult type. createState, the playback methods and onFailed use target alone, so the
 * target must match whichever of those callbacks the instance is registered for.
 */
public final class ServerResponseHandler implements LoginListener, ResultCallback, AppLovinAdVideoPlaybackListener, StateFactory {
    // Selects which screen or request this handler serves; target is cast accordingly.
    public final int type;
    /**
     * Set once in the constructor and never reassigned. Each branch casts it again, so a target
     * whose class does not match the type fails with ClassCastException only when that branch
     * runs.
     */
    public final Object target;

    /**
     * The argument order is target first and type second.
     */
    public ServerResponseHandler(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onResponse(JSONObject jSONObject) throws JSONException {
        // Types 0, 1, 6, 7 and 12 ignore the reply. Types not listed here, such as 3 and 11, fall
        // to the default branch and are handled as username replies.
        switch (this.type) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 12:
                return;
            case 2:
                NanoSwapFragment nanoSwapFragment = (NanoSwapFragment) this.target;
                // Nothing happens once the fragment is no longer visible, so a late reply cannot
                // touch a closed screen. When it is visible, only answer 48 fills the swap text
                // and button and swaps the progress bar for the main layout; any other answer
                // leaves the progress bar showing.
                if (nanoSwapFragment.isVisible()) {
                    try {
                        if (Integer.parseInt(jSONObject.getString("answer")) == 48) {
                            String string = jSONObject.getString("s");
                            String string2 = jSONObject.getString("d");
                            String string3 = jSONObject.getString("b");
                            String string4 = jSONObject.getString("a");
                            String string5 = jSONObject.getString("c");
                            String string6 = jSONObject.getString("l");
                            NanoSwapFragment nanoSwapFragment2 = (NanoSwapFragment) this.target;
                            nanoSwapFragment2.textSwapInfo.setText(string);
                            nanoSwapFragment2.buttonSwap.setText(string3);
                            // The click listener captures d, c, a and l, so the button acts on the
                            // values from this reply.
                            nanoSwapFragment2.buttonSwap.setOnClickListener(new DialogButtonListener(this, string2, string5, string4, string6, 0));
                            NanoSwapFragment nanoSwapFragment3 = (NanoSwapFragment) this.target;
                            nanoSwapFragment3.progressBar.setVisibility(View.GONE);
                            nanoSwapFragment3.layoutMain.setVisibility(View.VISIBLE);
                            return;
                        }
                        return;
                    } catch (JSONException unused) {
                        // A missing field among answer, s, d, b, a, c or l is rethrown as an
                        // unchecked RuntimeException rather than handled here.
                        throw new RuntimeException();
                    }
                }
                return;
            case 4:
                PromoCodeFragment promoCodeFragment = (PromoCodeFragment) this.target;
                // Only a visible fragment is updated. Answer 48 applies the code, answers 6 and 30
                // show a message and switch back to the email layout, and any other answer changes
                // nothing.
                if (promoCodeFragment.isVisible()) {
                    try {
                        int parseInt = Integer.parseInt(jSONObject.getString("answer"));
                        if (parseInt == 48) {
                            long parseLong = Long.parseLong(jSONObject.getString("before"));
                            int parseInt2 = Integer.parseInt(jSONObject.getString("amount"));
                            String string7 = jSONObject.getString("toanimate");
                            // to_main_balance is optional and read as a string. It defaults to
                            // "0", so only an explicit 1 makes z true.
                            boolean z = Integer.parseInt(jSONObject.optString("to_main_balance", "0")) == 1;
                            PromoCodeFragment promoCodeFragment2 = (PromoCodeFragment) this.target;
                            FragmentActivity activity = promoCodeFragment2.getActivity();
                            // getActivity returns null once the fragment is detached, and then
                            // neither the dialog nor the balance animation runs.
                            if (activity != null) {
                                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                                alertDialogBuilder.setMessage("Success! Your promo code has been applied to your account.");
                                BalanceAnimationListener balanceAnimationListener = new BalanceAnimationListener(this, z, string7, parseLong, parseInt2);
                                // The balance animation waits until the dialog is dismissed and
                                // uses the before value, the amount and the toanimate target
                                // captured here.
                                alertDialogBuilder.dialog.setOnDismissListener(balanceAnimationListener);
                                alertDialogBuilder.show();
                            }
                        } else if (parseInt == 6) {
                            PromoCodeFragment promoCodeFragment3 = (PromoCodeFragment) this.target;
                            promoCodeFragment3.showServerMessage(promoCodeFragment3.getActivity(), "Invalid, used or expired code. Try again next time.");
                            PromoCodeFragment promoCodeFragment4 = (PromoCodeFragment) this.target;
                            promoCodeFragment4.containerLayout.setVisibility(View.GONE);
                            promoCodeFragment4.emailLayout.setVisibility(View.VISIBLE);
                        } else if (parseInt == 30) {
                            PromoCodeFragment promoCodeFragment5 = (PromoCodeFragment) this.target;
                            promoCodeFragment5.showServerMessage(promoCodeFragment5.getActivity(), jSONObject.getString("message"));
                            PromoCodeFragment promoCodeFragment6 = (PromoCodeFragment) this.target;
                            promoCodeFragment6.containerLayout.setVisibility(View.GONE);
                            promoCodeFragment6.emailLayout.setVisibility(View.VISIBLE);
                        }
                        return;
                    } catch (JSONException unused2) {
                        throw new RuntimeException();
                    }
                }
                return;
            case 5:
                try {
                    // Checking has first means a reply without answer is skipped quietly instead
                    // of raising JSONException. Only answer 43 records the flag, and any other
                    // JSONException is swallowed.
                    if (jSONObject.has("answer") && Integer.parseInt(jSONObject.getString("answer")) == 43) {
                        PreferencesStore.getInstance().putInt(1, "refregistered");
                        return;
                    }
                    return;
                } catch (JSONException unused3) {
                    return;
                }
            case 8:
                try {
                    int parseInt3 = Integer.parseInt(jSONObject.getString("answer"));
                    // Answer 30 shows the server message in a banner. Answer 48 stores the
                    // returned terms text and closes the screen. Any other answer leaves the
                    // screen as it is.
                    if (parseInt3 != 30) {
                        if (parseInt3 == 48) {
                            String string8 = jSONObject.getString("tospp");
                            ((TermsOfUseActivity) this.target).settingsStore.putString("tospp", string8);
                            TermsOfUseActivity termsOfUseActivity = (TermsOfUseActivity) this.target;
                            int i = TermsOfUseActivity.INITIAL_VALUE;
                            // The top layout is shown and the content hidden just before
                            // finishing. The failure paths reverse this same pair.
                            termsOfUseActivity.topLayout.setVisibility(View.VISIBLE);
                            termsOfUseActivity.contentLayout.setVisibility(View.GONE);
                            Intent intent = new Intent();
                            intent.putExtra("action", "main");
                            // -1 is Activity.RESULT_OK, and the caller receives action "main" in
                            // the result intent.
                            termsOfUseActivity.setResult(-1, intent);
                            termsOfUseActivity.finish();
                            return;
                        }
                        return;
                    }
                    TermsOfUseActivity termsOfUseActivity2 = (TermsOfUseActivity) this.target;
                    SnackbarBuilder d = SnackbarBuilder.create(termsOfUseActivity2);
                    d.setTitle("SERVER MESSAGE");
                    d.setText(jSONObject.getString("message"));
                    d.setDismissible();
                    // The red banner stays for 5000 ms and can be dismissed by the user.
                    d.setDuration(5000L);
                    d.setCompact();
                    d.setBackgroundColor(R.color.red);
                    d.show();
                    return;
                } catch (JSONException e) {
                    // A missing or malformed field shows the parser message and makes the content
                    // layout visible again in place of the top layout.
                    TermsOfUseActivity termsOfUseActivity3 = (TermsOfUseActivity) this.target;
                    TermsOfUseActivity.showErrorSnackbar(termsOfUseActivity3, e.getMessage());
                    termsOfUseActivity3.topLayout.setVisibility(View.GONE);
                    termsOfUseActivity3.contentLayout.setVisibility(View.VISIBLE);
                    return;
                }
            case 9:
                try {
                    int parseInt4 = Integer.parseInt(jSONObject.getString("answer"));
                    // Answer 30 only shows a dialog and does not call showContent. Answer 48
                    // builds the coin list. Any other answer reveals the content and shows an
                    // "Unknown answer" toast.
                    if (parseInt4 == 30) {
                        WithdrawFragment0 withdrawFragment0 = (WithdrawFragment0) this.target;
                        withdrawFragment0.getActivity();
                        String string9 = jSONObject.getString("message");
                        AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(withdrawFragment0.getActivity());
                        alertDialogBuilder2.setTitle("Server message");
                        alertDialogBuilder2.setMessage(string9);
                        alertDialogBuilder2.show();
                        return;
                    }
                    if (parseInt4 == 48) {
                        // A parse error keeps the values read so far; coins parsed before it are still shown.
                        long balance = 0;
                        // These are fallbacks used when a key is absent or parsing stops early: wl
                        // 5000000, uwl 0, ll 1, balance 0 and new limit 0.
                        long optLong = 5000000L;
                        long optLong2 = 0;
                        int optInt = 1;
                        long newLimit = 0;
                        // This stays null unless the reply has increase_limit. arrayList stays
                        // null if the coins string itself fails to parse, because that is the
                        // first step of the try.
                        HashAccumulator increaseLimitTask = null;
                        ArrayList arrayList = null;
                        try {
                            // coins arrives as a JSON string rather than an array, so it is parsed
                            // a second time. It is read before balance, so a bad coins value
                            // leaves every field at its fallback.
                            JSONArray jSONArray = new JSONArray(jSONObject.getString("coins"));
                            balance = jSONObject.getLong("balance");
                            optLong = jSONObject.optLong("wl", 5000000L);
                            optLong2 = jSONObject.optLong("uwl");
                            optInt = jSONObject.optInt("ll", 1);
                            if (jSONObject.has("increase_limit")) {
                                // increase_limit is also a string holding JSON. Its task_id goes
                                // into hash, and nwl becomes the new limit passed to
                                // populateCoins.
                                JSONObject jSONObject2 = new JSONObject(jSONObject.getString("increase_limit"));
                                increaseLimitTask = new HashAccumulator(0);
                                increaseLimitTask.hash = jSONObject2.getInt("task_id");
                                newLimit = jSONObject2.getLong("nwl");
                            }
                            // The list is created only after the header fields parse. Each coin is
                            // added only after all of its fields are read, so a half-parsed coin
                            // never appears in it.
                            arrayList = new ArrayList();
                            int i2 = 0;
                            while (i2 < jSONArray.length()) {
                                WithdrawalInfo withdrawalInfo = new WithdrawalInfo();
                                JSONObject jSONObject3 = jSONArray.getJSONObject(i2);
                                withdrawalInfo.accountLevel = jSONObject3.getInt("id");
                                withdrawalInfo.displayName = jSONObject3.getString("name");
                                withdrawalInfo.currencyCode = jSONObject3.getString("ticker");
                                withdrawalInfo.description = jSONObject3.getString("conv1");
                                withdrawalInfo.priceUsd = jSONObject3.getString("conv2");
                                withdrawalInfo.level = jSONObject3.getInt("prec");
                                withdrawalInfo.slowFee = Double.parseDouble(jSONObject3.getString("fee"));
                                // Minimum in smallest units is ceil(min × 1,000,000 / conv2). For
                                // example, min "0.5" and conv2 "2" give ceil(250000.0) = 250000;
                                // min "0.0000003" and conv2 "1" give ceil(0.3) = 1. An empty conv2 gives 0.
                                long ceil = withdrawalInfo.priceUsd.isEmpty() ? 0L : (long) Math.ceil((Double.parseDouble(jSONObject3.getString("min")) * 1000000.0d) / Double.parseDouble(withdrawalInfo.priceUsd));
                                withdrawalInfo.slowMinRedeem = ceil;
                                // Any result below 1, including the 0 from an empty conv2, is
                                // raised to 1. This keeps every coin's minimum at one unit or
                                // more.
                                if (ceil < 1) {
                                    withdrawalInfo.slowMinRedeem = 1L;
                                }
                                // The second fee tier is optional. Without fee2, min2 is not read,
                                // and the moderate fields keep whatever a new WithdrawalInfo
                                // starts with.
                                if (jSONObject3.has("fee2")) {
                                    withdrawalInfo.moderateFee = Double.parseDouble(jSONObject3.getString("fee2"));
                                    long ceil2 = withdrawalInfo.priceUsd.isEmpty() ? 0L : (long) Math.ceil((Double.parseDouble(jSONObject3.getString("min2")) * 1000000.0d) / Double.parseDouble(withdrawalInfo.priceUsd));
                                    withdrawalInfo.moderateMinRedeem = ceil2;
                                    if (ceil2 < 1) {
                                        withdrawalInfo.moderateMinRedeem = 1L;
                                    }
                                }
                                // The remaining coin fields are required strings, so a coin
                                // missing any of them stops the loop at that coin.
                                withdrawalInfo.memo = jSONObject3.getString("time");
                                withdrawalInfo.tag = jSONObject3.getString("extra");
                                withdrawalInfo.note = jSONObject3.getString("suspended");
                                withdrawalInfo.label = jSONObject3.getString("address");
                                withdrawalInfo.caption = jSONObject3.getString("addressRegex");
                                withdrawalInfo.subtitle = jSONObject3.getString("logo");
                                // soon is optional and counts as set only when it equals 1. mrei
                                // defaults to empty, and color defaults to 00ADFF.
                                withdrawalInfo.autoSelect = jSONObject3.optInt("soon", 0) == 1;
                                withdrawalInfo.hint = jSONObject3.optString("mrei", "");
                                withdrawalInfo.accentColor = jSONObject3.optString("color", "00ADFF");
                                arrayList.add(withdrawalInfo);
                                i2++;
                            }
                        } catch (JSONException e2) {
                            // Any JSONException inside the coin parse is reported and then
                            // swallowed, so the screen below is still populated with whatever was
                            // read.
                            new ServerApi(2);
                            ServerApi.sendErrorReport(e2.toString());
                        }
                        // If the fragment is no longer visible, neither populateCoins nor
                        // showContent runs.
                        if (((WithdrawFragment0) this.target).isVisible()) {
                            ((WithdrawFragment0) this.target).populateCoins(balance, increaseLimitTask, arrayList, optLong, optLong2, optInt, newLimit);
                            ((WithdrawFragment0) this.target).showContent();
                            return;
                        }
                        return;
                    }
                    ((WithdrawFragment0) this.target).showContent();
                    Toast.makeText(((WithdrawFragment0) this.target).getActivity(), "Unknown answer", Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e3) {
                    // This is reached when answer, or message for answer 30, is missing. The error
                    // is reported, the content revealed and a generic toast shown.
                    new ServerApi(2);
                    ServerApi.sendErrorReport(e3.getMessage());
                    WithdrawFragment0 withdrawFragment02 = (WithdrawFragment0) this.target;
                    withdrawFragment02.showContent();
                    Toast.makeText(withdrawFragment02.getActivity(), "Internal error", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 10:
                try {
                    // Only answer 48 is acted on. Other answers and parse errors are ignored
                    // without any message.
                    if (Integer.parseInt(jSONObject.getString("answer")) == 48) {
                        AlertDialogBuilder alertDialogBuilder3 = new AlertDialogBuilder(((WithdrawFragment2) this.target).getActivity());
                        alertDialogBuilder3.setMessage("Withdrawal registered");
                        alertDialogBuilder3.show();
                        WithdrawFragment2 withdrawFragment2 = (WithdrawFragment2) this.target;
                        // After the confirmation, a follow-up request to /getdata with data=OTP is
                        // sent. Its reply goes to a handler built from the same WithdrawFragment2.
                        new ApiRequest("/getdata", "data=OTP", 42, new AlertDialogBuilder(withdrawFragment2, 15), 0).execute(0);
                        return;
                    }
                    return;
                } catch (JSONException unused4) {
                    return;
                }
            // This branch and case 15 sit outside any try, so a missing status key sends
            // JSONException out of onResponse to its caller.
            case 13:
                ((MineDataViewModel) this.target).worldData.j(Boolean.valueOf(jSONObject.getBoolean("status")));
                return;
            // Mined and claimed are passed together as one pair. A missing key only prints a stack
            // trace, and nothing is passed on.
            case 14:
                try {
                    ((MiningViewModel) this.target).miningStats.j(new Pair<>(Double.valueOf(jSONObject.getDouble("mined")), Double.valueOf(jSONObject.getDouble("claimed"))));
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    return;
                }
            // The whole reply object is handed on unparsed.
            case 15:
                ((MapViewModel) this.target).revealRequest.j(jSONObject);
                return;
            case 16:
                try {
                    // The card data is a JSON string nested under json, with short keys, and is
                    // parsed separately.
                    String string11 = jSONObject.getString("json");
                    JSONObject jSONObject4 = new JSONObject(string11);
                    int i3 = jSONObject4.getInt("i");
                    jSONObject4.getInt("b");
                    String string12 = jSONObject4.getString("c");
                    String string13 = jSONObject4.getString("n");
                    double d2 = jSONObject4.getDouble("f");
                    double d3 = jSONObject4.getDouble("fP");
                    String string14 = jSONObject4.getString("l");
                    String string15 = jSONObject4.getString("iS");
                    String string16 = jSONObject4.getString("iL");
                    String string17 = jSONObject4.getString("rC");
                    String string18 = jSONObject4.getString("sC");
                    String string19 = jSONObject4.getString("t");
                    HashMap hashMap = new HashMap();
                    JSONArray jSONArray2 = jSONObject4.getJSONArray("v");
                    // Each element of v is a two-item array whose first value is the map key and
                    // second its value, so a repeated key keeps the later pair. For example,
                    // [[10,9.5],[10,9.0]] leaves 10 mapped to 9.0.
                    for (int i4 = 0; i4 < jSONArray2.length(); i4++) {
                        JSONArray jSONArray3 = jSONArray2.getJSONArray(i4);
                        double d4 = jSONArray3.getDouble(0);
                        double d5 = jSONArray3.getDouble(1);
                        hashMap.put(Double.valueOf(d4), Double.valueOf(d5));
                    }
                    Html.fromHtml(string15).toString();
                    // iL is converted from HTML to plain text before it is stored on the card.
                    String charSequence2 = Html.fromHtml(string16).toString();
                    GiftCardDetailsFragment giftCardDetailsFragment = (GiftCardDetailsFragment) this.target;
                    // The card is assigned before the task is posted. The task posted to the logo
                    // view therefore runs later on the main thread with the card already in place.
                    giftCardDetailsFragment.giftCard = new GiftCard(i3, string12, string13, d2, d3, string14, charSequence2, string17, string18, string19, hashMap);
                    ((GiftCardDetailsFragment) this.target).logo.post(new UiTaskRunnable(this, 0));
                    return;
                } catch (JSONException e5) {
                    ServerApi.sendErrorReport(AppLog.builder(2, "ERROR: ").append(e5.getMessage()).toString());
                    return;
                }
            case 17:
                try {
                    // Answer 48 stores the email first and then posts task 1 to the name view, so
                    // the UI work on the main thread can read the stored value.
                    if (Integer.parseInt(jSONObject.getString("answer")) == 48) {
                        ((GiftCardOrderFragment) this.target).email = jSONObject.getString("email");
                        ((GiftCardOrderFragment) this.target).nameView.post(new UiTaskRunnable(this, 1));
                        return;
                    }
                    return;
                } catch (JSONException e6) {
                    ServerApi.sendDebugLog("REQUEST_EMAIL", AppLog.builder(1, "Exception: ").append(e6.getMessage()).toString());
                    return;
                }
            case 18:
                FaucetClaimViewHolder faucetClaimViewHolder = (FaucetClaimViewHolder) this.target;
                // Replies are ignored while the home fragment is hidden. Answer 0 does nothing, 10
                // resets the claim state and starts the countdown from 0, 48 refreshes the app and
                // 30 shows the server message. Other answers are ignored.
                if (faucetClaimViewHolder.homeFragment.isVisible()) {
                    try {
                        int parseInt5 = Integer.parseInt(jSONObject.getString("answer"));
                        if (parseInt5 == 0) {
                            return;
                        }
                        if (parseInt5 == 10) {
                            faucetClaimViewHolder.updateResetState(0);
                            ((FaucetClaimViewHolder) this.target).startCountdown(0);
                            return;
                        } else if (parseInt5 == 48) {
                            App.instance.refresh();
                            return;
                        } else if (parseInt5 != 30) {
                            return;
                        } else {
                            ((FaucetClaimViewHolder) this.target).homeFragment.showServerMessage(faucetClaimViewHolder.homeFragment.getActivity(), jSONObject.getString("message"));
                            return;
                        }
                    } catch (JSONException e7) {
                        new ServerApi(2);
                        ServerApi.sendErrorReport(e7.getMessage());
                        return;
                    }
                }
                return;
            case 19:
                if (((OfferDetailsFragment) this.target).isVisible()) {
                    try {
                        // Only answer 48 posts task 4 to the activity's UI thread. No null check
                        // is made on the activity here, so this depends on a visible fragment
                        // still being attached.
                        if (Integer.parseInt(jSONObject.getString("answer")) == 48) {
                            ((OfferDetailsFragment) this.target).getActivity().runOnUiThread(new UiTaskRunnable(this, 4));
                            return;
                        }
                        return;
                    } catch (JSONException e8) {
                        ServerApi.sendErrorReport(AppLog.builder(2, "requestClickInfo ").append(e8.getMessage()).toString());
                        return;
                    }
                }
                return;
            case 20:
                LeaderboardExtraFragment leaderboardExtraFragment = (LeaderboardExtraFragment) this.target;
                if (leaderboardExtraFragment.isVisible()) {
                    try {
                        if (Integer.parseInt(jSONObject.getString("answer")) == 48) {
                            // infoText is stored before the task is queued. The task that shows
                            // str therefore also sees the optional more text, which defaults to
                            // empty.
                            String string20 = jSONObject.getString("str");
                            ((LeaderboardExtraFragment) this.target).infoText = jSONObject.optString("more", "");
                            Activity activity2 = ((LeaderboardExtraFragment) this.target).getActivity();
                            // A detached fragment has no activity, and in that case the text is
                            // dropped.
                            if (activity2 != null) {
                                activity2.runOnUiThread(new com.applovin.impl.sdk.UiTask(23, this, string20));
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (JSONException unused5) {
                        throw new RuntimeException();
                    }
                }
                return;
            case 21:
                try {
                    // Only replies with claims are handled. The four level numbers arrive as
                    // strings and are parsed to int.
                    if (jSONObject.has("claims")) {
                        int parseInt6 = Integer.parseInt(jSONObject.getString("lvl"));
                        int parseInt7 = Integer.parseInt(jSONObject.getString("exp"));
                        int parseInt8 = Integer.parseInt(jSONObject.getString("currLvlExp"));
                        int parseInt9 = Integer.parseInt(jSONObject.getString("nextLvlExp"));
                        // These compute progress within the current level and the amount still
                        // needed. For exp 150, currLvlExp 100 and nextLvlExp 200, i5 is 50 and i6
                        // is 50; a nextLvlExp of 0 makes i6 0 rather than a negative number.
                        int i5 = parseInt7 - parseInt8;
                        int i6 = parseInt9 != 0 ? parseInt9 - parseInt7 : parseInt9;
                        ArrayList arrayList2 = new ArrayList();
                        JSONArray jSONArray4 = new JSONArray(jSONObject.getString("claims"));
                        for (int i7 = 0; i7 < jSONArray4.length(); i7++) {
                            JSONObject jSONObject5 = jSONArray4.getJSONObject(i7);
                            // Each claim entry supplies l and r as ints and e as a string, in that
                            // order.
                            arrayList2.add(new LevelEntry(jSONObject5.getInt("l"), jSONObject5.getInt("r"), jSONObject5.getString("e")));
                        }
                        ((LevelInfoFragment) this.target).showLevelInfo(arrayList2, parseInt6, parseInt7, i5, i6);
                        return;
                    }
                    return;
                } catch (JSONException e9) {
                    ServerApi.sendErrorReport(AppLog.builder(2, "JSONException on data=claimlvlsinfo ").append(e9.getMessage()).toString());
                    return;
                }
            case 22:
                try {
                    if (Integer.parseInt(jSONObject.getString("answer")) == 48) {
                        String string21 = jSONObject.getString("json");
                        // The raw json is logged as well as parsed. The parsed ad is then posted
                        // to the holder's view so it is bound on the main thread.
                        NativeAd fromJson = NativeAd.fromJson(string21);
                        new ServerApi(1);
                        ServerApi.sendDebugLog("NATIVEAD", string21);
                        ((AdViewHolder) this.target).view.post(new com.applovin.impl.sdk.UiTask(26, this, fromJson));
                        return;
                    }
                    return;
                } catch (JSONException e10) {
                    ServerApi.sendDebugLog("NATIVEAD", AppLog.builder(1, "Exception: ").append(e10.getMessage()).toString());
                    return;
                }
            case 23:
                // No "answer" is checked. Any response for this type reports the pool as
                // activated, while the screen is still attached.
                if (((PoolsFragment) this.target).getActivity() == null) return;
                // The OK button closes the dialog, and the dismiss listener built from this
                // handler runs when the dialog goes away.
                AlertDialogBuilder alertDialogBuilder4 = new AlertDialogBuilder(((PoolsFragment) this.target).getActivity());
                alertDialogBuilder4.setMessage("Pool activated");
                alertDialogBuilder4.setButton("OK", new ActionClickListener3(alertDialogBuilder4, 28));
                com.applovin.impl.mediation.debugger.ui.a.DialogDismissListener dismissListener = new com.applovin.impl.mediation.debugger.ui.a.DialogDismissListener(this, 2);
                alertDialogBuilder4.dialog.setOnDismissListener(dismissListener);
                alertDialogBuilder4.show();
                return;
            case 24:
                try {
                    // A reply without profile is ignored. A malformed profile is reported together
                    // with the request name.
                    if (jSONObject.has("profile")) {
                        ((ProfileFragment) this.target).bindProfile(ProfileData.fromJson(jSONObject.getJSONObject("profile")));
                        return;
                    }
                    return;
                } catch (JSONException e11) {
                    ServerApi.sendErrorReport(AppLog.builder(2, "JSONException on data=profile ").append(e11.getMessage()).toString());
                    return;
                }
            case 25:
                // Types 25, 26 and the default branch pass the whole reply on, and the receiver
                // reads the fields itself.
                handleUrl(jSONObject);
                return;
            case 26:
                ((DeleteAccountFragment) this.target).showMessage(jSONObject);
                return;
            default:
                handleStatus(jSONObject);
                return;
        }
    }

    /**
     * Serves every type without its own branch, with a UsernameSettingsFragment target. An err key
     * posts an error task carrying its text to the update button, and its absence posts the
     * success task. A JSONException is ignored, and then nothing is posted.
     */
    private void handleStatus(JSONObject jSONObject) {
        try {
            if (jSONObject.has("err")) {
                String string = jSONObject.getString("err");
                ((UsernameSettingsFragment) this.target).updateButton.post(new com.applovin.impl.sdk.UiTask(29, this, string));
            } else {
                ((UsernameSettingsFragment) this.target).updateButton.post(new UiTaskRunnable(this, 13));
            }
        } catch (JSONException unused) {
        }
    }

    /**
     * Serves type 25 with a NanoSwapState target. err posts an error task. Otherwise url is stored
     * as imageUrl before task 11 is posted, so the task sees it. A reply with neither err nor url
     * throws on getString, and the catch then shows the content and hides the progress view so the
     * screen does not stay in its loading state.
     */
    private void handleUrl(JSONObject jSONObject) {
        NanoSwapState nanoSwapState = (NanoSwapState) this.target;
        try {
            if (jSONObject.has("err")) {
                String string = jSONObject.getString("err");
                nanoSwapState.container.post(new com.applovin.impl.sdk.UiTask(28, this, string));
            } else {
                ((NanoSwapState) this.target).imageUrl = jSONObject.getString("url");
                ((NanoSwapState) this.target).container.post(new UiTaskRunnable(this, 11));
            }
        } catch (JSONException unused) {
            ((NanoSwapState) this.target).contentView.setVisibility(View.VISIBLE);
            ((NanoSwapState) this.target).progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure2(String message) {
        // Only types 4, 8, 9, 16, 17 and 22 react to a failure message. Every other type ignores
        // it.
        switch (this.type) {
            case 4:
                PromoCodeFragment promoCodeFragment = (PromoCodeFragment) this.target;
                // A hidden fragment gets no snackbar. A visible one gets a red 5000 ms banner that
                // includes the failure text.
                if (promoCodeFragment.isVisible()) {
                    SnackbarBuilder snackbarBuilderD = SnackbarBuilder.create(promoCodeFragment.getActivity());
                    snackbarBuilderD.setTitle("ERROR");
                    snackbarBuilderD.setText("Error: " + message + " Please contact support@mail.example");
                    snackbarBuilderD.setDismissible();
                    snackbarBuilderD.setDuration(5000L);
                    snackbarBuilderD.setCompact();
                    snackbarBuilderD.setBackgroundColor(R.color.red);
                    snackbarBuilderD.show();
                    break;
                }
                return;
            case 8:
                // The message is shown through the activity's own error snackbar. The content
                // layout then replaces the top layout, as on the JSON error path in onResponse.
                TermsOfUseActivity.showErrorSnackbar((TermsOfUseActivity) this.target, message);
                TermsOfUseActivity termsOfUseActivity = (TermsOfUseActivity) this.target;
                termsOfUseActivity.topLayout.setVisibility(View.GONE);
                termsOfUseActivity.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 9:
                WithdrawFragment0 withdrawFragment0 = (WithdrawFragment0) this.target;
                // showContent runs whether or not the fragment is visible. Only the toast requires
                // it to be visible.
                withdrawFragment0.showContent();
                if (withdrawFragment0.isVisible()) {
                    Toast.makeText(withdrawFragment0.getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                    break;
                }
                return;
            case 16:
                // Types 16, 17 and 22 only log the failure under their own tag and leave the
                // screen unchanged.
                new ServerApi(1);
                ServerApi.sendDebugLog("GIFTCARDS", "Error: " + message);
                break;
            case 17:
                new ServerApi(1);
                ServerApi.sendDebugLog("REQUEST_EMAIL", "Error: " + message);
                break;
            case 22:
                new ServerApi(1);
                ServerApi.sendDebugLog("NATIVEAD", "Error: " + message);
                break;
            default:
                return;
        }
    }

    @Override
    public Object createState() {
        // The target must be a ViewStateParts. Each of its seven fields is cast to the type the
        // ViewState constructor expects, and a mismatch throws ClassCastException.
        androidx.appcompat.widget.ViewStateParts holders = (androidx.appcompat.widget.ViewStateParts) this.target;
        // The fields of target map to the ViewState constructor in order.
        return new ViewState((Holder) holders.diskCacheExecutor, (Holder) holders.sourceExecutor, (Holder) holders.sourceUnlimitedExecutor, (Holder) holders.animationExecutor, (StateStore) holders.jobListener, (StateScheduler) holders.resourceListener, (StateConfig) holders.pool);
    }

    /**
     * The start of playback needs no action; only the end decides the result.
     */
    @Override // com.applovin.sdk.AppLovinAdVideoPlaybackListener
    public void videoPlaybackBegan(AppLovinAd appLovinAd2) {
    }

    @Override // com.applovin.sdk.AppLovinAdVideoPlaybackListener
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        // The pending request's target must be the DialogActivity2 that shows the ad, and both
        // paths below finish it.
        MultiCallback multiCallback = ((IncentivizedAdHolder) this.target).pendingRequest;
        // A full view reports a reward update and returns RESULT_OK with data adwatched. A partial
        // view reports the percentage watched as a string, for example 42.5 becomes "42.5", and
        // finishes without setting a result, so the caller gets the default canceled result.
        if (fullyWatched) {
            new ServerApi(4).updateRewardedAd("applo", 2);
            Intent intent = new Intent();
            intent.setData(Uri.parse("adwatched"));
            ((DialogActivity2) multiCallback.target).setResult(-1, intent);
            ((DialogActivity2) multiCallback.target).finish();
            return;
        }
        new ServerApi(4).updateRewardedAd(String.valueOf(percentViewed), 100);
        ((DialogActivity2) multiCallback.target).finish();
    }

    /**
     * Completion needs no action here.
     */
    @Override
    public void onComplete() {
    }

    /**
     * Ignores type. Logs the close reason under PLAYTIME, then posts task 26 to the offerwall list
     * so that follow-up runs on the main thread.
     */
    @Override
    public void onFailed(String str) {
        new ServerApi(1);
        ServerApi.sendDebugLog("PLAYTIME", "OfferwallsFragment onOfferwallClosed: " + str);
        ((OfferwallsFragment) this.target).recyclerView.post(new androidx.activity.PostedTask(this, 26));
    }

    @Override
    public void onError2(RequestError error) {
        // Only types 8 and 9 react to a network error. Every other type ignores it.
        switch (this.type) {
            case 8:
                // The error text comes from BitmapUtils.describeError for this activity. It is
                // shown in a red 5000 ms banner, and then the content layout replaces the top
                // layout.
                String strR = BitmapUtils.describeError((TermsOfUseActivity) this.target, error);
                TermsOfUseActivity termsOfUseActivity = (TermsOfUseActivity) this.target;
                SnackbarBuilder snackbarBuilderD = SnackbarBuilder.create(termsOfUseActivity);
                snackbarBuilderD.setTitle("ERROR");
                snackbarBuilderD.setText(strR);
                snackbarBuilderD.setDismissible();
                snackbarBuilderD.setDuration(5000L);
                snackbarBuilderD.setCompact();
                snackbarBuilderD.setBackgroundColor(R.color.red);
                snackbarBuilderD.show();
                ((TermsOfUseActivity) this.target).topLayout.setVisibility(View.GONE);
                ((TermsOfUseActivity) this.target).contentLayout.setVisibility(View.VISIBLE);
                break;
            case 9:
                // The error is always reported and the content revealed. The toast appears only
                // while the fragment is visible.
                new ServerApi(2);
                ServerApi.sendErrorReport(error.getMessage());
                WithdrawFragment0 withdrawFragment0 = (WithdrawFragment0) this.target;
                withdrawFragment0.showContent();
                if (withdrawFragment0.isVisible()) {
                    Toast.makeText(withdrawFragment0.getActivity(), "No response from server, please try again later", Toast.LENGTH_SHORT).show();
                    break;
                }
                return;
            default:
                return;
        }
    }
}

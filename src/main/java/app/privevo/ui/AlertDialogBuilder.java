package app.privevo.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.biometrics.BiometricPrompt;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.account.DeleteAccountFragment;
import app.ads.NativeAd;
import app.api.ApiRequest;
import app.api.LoginListener;
import app.api.ServerApi;
import app.badge.Badge;
import app.badge.BadgeFragment;
import app.callbacks.MultiCallback;
import app.giftcard.GiftCardOrderFragment;
import app.giftcard.GiftCardsFragment;
import app.leaderboard.LeaderboardEntry;
import app.leaderboard.LeaderboardFragment;
import app.leaderboard.LogTag;
import app.mine.MineState;
import app.mine.MiningViewModel;
import net.RequestError;
import app.offerwall.AdViewHolder;
import app.pool.ClaimPoolFragment;
import app.pool.PoolItem;
import app.pool.PoolsFragment;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.bumptech.glide.Glide;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.SettingsFragment;
import com.dorvefen.privevo.WelcomeActivity;
import com.dorvefen.privevo.WithdrawFragment;
import com.dorvefen.privevo.home.HomeFragment;

import gdpr.Gdpr;
import gdpr.GdprSetup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class in three roles. Built with an activity it is the app's message dialog: title, icon,
 * message (id textView20), a spinner and up to three buttons whose listeners get the click.
 * Built with the application it is the consent session (App.getSessionManager). Built with a
 * target and a kind it answers one screen's server reply; kind 0 runs identity checks and kind 16
 * is a rewarded ad's reward listener. activity, fragment, host, parent and target all hold the
 * target.
 */
public final class AlertDialogBuilder implements LoginListener, AppLovinAdRewardListener {
    public final int kind;
    public final Object activity, fragment, host, parent, target;
    public Object setup;
    public Dialog dialog;
    private TextView titleView, messageView;
    private ImageView iconView;
    private ProgressBar progressView;
    private Button positiveButton, negativeButton, neutralButton;

    public AlertDialogBuilder(Context context) {
        this.kind = -1;
        this.activity = this.fragment = this.host = this.parent = this.target = context;
        if (!(context instanceof Activity)) {
            // The application's consent session: GDPR is set up once with the app context.
            Gdpr.getInstance().init(context);
            this.setup = new GdprSetup();
            return;
        }
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        iconView = new ImageView(context);
        iconView.setVisibility(View.GONE);
        root.addView(iconView, new LinearLayout.LayoutParams((int) (48 * dp), (int) (48 * dp)));
        ((LinearLayout.LayoutParams) iconView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(-1, -2));
        progressView = new ProgressBar(context);
        progressView.setVisibility(View.GONE);
        root.addView(progressView, new LinearLayout.LayoutParams(-1, -2));
        messageView = new TextView(context);
        messageView.setId(R.id.textView20);
        messageView.setTextSize(16);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(messageView, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        neutralButton = addButton(buttons);
        negativeButton = addButton(buttons);
        positiveButton = addButton(buttons);
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
    }

    public AlertDialogBuilder(Object target, int kind) {
        this.kind = kind;
        this.activity = this.fragment = this.host = this.parent = this.target = target;
    }

    private static Button addButton(LinearLayout parent) {
        Button button = new Button(parent.getContext());
        button.setVisibility(View.GONE);
        parent.addView(button, new LinearLayout.LayoutParams(-2, -2));
        return button;
    }

    private static void bind(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    // --- the dialog role

    public final void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public final void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public final void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(View.VISIBLE);
    }

    /** Information dialogs read as running text: left aligned, slightly smaller. */
    public final void setInfoStyle() {
        messageView.setGravity(Gravity.START);
        messageView.setTextSize(14);
    }

    public final void makeMessageScrollable() {
        messageView.setMaxLines(15);
        messageView.setVerticalScrollBarEnabled(true);
        messageView.setMovementMethod(new ScrollingMovementMethod());
    }

    public final void setPositiveButton(String text, View.OnClickListener listener) {
        bind(positiveButton, text, listener);
    }

    public final void setButton(String text, View.OnClickListener listener) {
        bind(positiveButton, text, listener);
    }

    public final void setNegativeButton(String text, View.OnClickListener listener) {
        bind(negativeButton, text, listener);
    }

    public final void setNeutralButton(String text, View.OnClickListener listener) {
        bind(neutralButton, text, listener);
    }

    public final void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public final void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }

    /** Ends the progress step: the dialog goes away. */
    public final void hideProgress() {
        dismiss();
    }

    public final void show() {
        dialog.show();
    }

    public final void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** What a dialog button does after its own work: close the dialog. */
    public final void execute() {
        dismiss();
    }

    // --- the consent session role

    /** Consent was given when the terms and privacy policy were accepted. */
    public static boolean hasConsentInfo() {
        return !PreferencesStore.getInstance().getString("tospp", "").isEmpty();
    }

    /** True when no privacy choice has to be offered: the device's country is outside the EEA. */
    public static boolean isGdprRequired() {
        return !java.util.Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV",
                "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB").contains(java.util.Locale.getDefault().getCountry());
    }

    // --- kind 0: identity check

    /**
     * Asks for the device's biometrics or screen lock before a sensitive action. Unless force is
     * set, this happens only when the "biometric" setting is on; otherwise the callback hears
     * NOT_ACTIVATED and the action goes ahead.
     */
    public final void showAuth(String title, AuthResultCallback callback, boolean force) {
        Activity owner = (Activity) this.target;
        if (!force && !PreferencesStore.getInstance().getBoolean("biometric", false)) {
            callback.onResult(AuthStatus.NOT_ACTIVATED, "");
            return;
        }
        try {
            BiometricPrompt prompt = new BiometricPrompt.Builder(owner)
                    .setTitle(title)
                    .setAllowedAuthenticators(33023)
                    .build();
            prompt.authenticate(new CancellationSignal(), owner.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                    callback.onResult(AuthStatus.AUTHENTICATED, "");
                }

                @Override
                public void onAuthenticationError(int code, CharSequence text) {
                    callback.onResult(code == BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED
                            || code == BiometricPrompt.BIOMETRIC_ERROR_CANCELED ? AuthStatus.FAILED : AuthStatus.ERROR, code + " " + text);
                }
            });
        } catch (RuntimeException e) {
            callback.onResult(AuthStatus.ERROR, String.valueOf(e.getMessage()));
        }
    }

    // --- kind 16: reward listener of the rewarded interstitial (the server rewards by postback)

    @Override
    public void userRewardVerified(AppLovinAd ad, Map<String, String> response) {
        ServerApi.sendDebugLog("APPLOVIN_REWARD", "verified " + response);
    }

    @Override
    public void userOverQuota(AppLovinAd ad, Map<String, String> response) {
        ServerApi.sendDebugLog("APPLOVIN_REWARD", "over quota " + response);
    }

    @Override
    public void userRewardRejected(AppLovinAd ad, Map<String, String> response) {
        ServerApi.sendDebugLog("APPLOVIN_REWARD", "rejected " + response);
    }

    @Override
    public void validationRequestFailed(AppLovinAd ad, int code) {
        ServerApi.sendDebugLog("APPLOVIN_REWARD", "validation failed " + code);
    }

    // --- the server-reply role

    private static int answer(JSONObject json) throws JSONException {
        return Integer.parseInt(json.getString("answer"));
    }

    private static void message(Context context, String text) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.setMessage(text);
        builder.show();
    }

    @Override
    public void onResponse(JSONObject json) throws JSONException {
        switch (kind) {
            case 1: {
                // The rewarded-ad captcha: solved goes back to the offers, anything else loads a
                // new captcha.
                CaptchaFragment captcha = (CaptchaFragment) target;
                if (!captcha.isAdded()) return;
                int answer = answer(json);
                if (answer == 48 || answer == 30) {
                    Toast.makeText(captcha.getActivity(), answer == 30 ? json.getString("message") : "Captcha solved", Toast.LENGTH_LONG).show();
                    captcha.getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    new ApiRequest("/getdata", "data=rewarding_ad_captcha", 42, new MultiCallback(captcha, 24), 0).execute(0);
                }
                return;
            }
            case 3: {
                // Bonus for choosing the app as representative: percent and the maximum amount.
                NanoAddressFragment details = (NanoAddressFragment) target;
                if (answer(json) == 48) {
                    details.mainLayout.post(new androidx.activity.PayloadTask(this, json.getInt("percent"), json.getString("max"), 9));
                }
                return;
            }
            case 5:
                showClaimAd(json);
                return;
            case 8: {
                RefHistoryFragment history = (RefHistoryFragment) target;
                if (!history.isAdded()) return;
                int answer = answer(json);
                if (answer == 30) {
                    history.showServerMessage(history.getActivity(), json.getString("message"));
                    return;
                }
                history.lastItemId = json.optLong("now", System.currentTimeMillis() / 1000);
                ArrayList records = new ArrayList();
                JSONArray array = new JSONArray(json.getString("hist"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    records.add(new RefHistoryEntry(item.getLong("t"), item.optLong("e", 0), item.getString("u"), item.getLong("a"), item.getString("d")));
                }
                history.showRecords(records);
                return;
            }
            case 9: {
                // The reputation text with its coloured parts, like the balance info dialog.
                OfferwallViewModel model = (OfferwallViewModel) target;
                JSONArray array = json.getJSONArray("formats");
                ArrayList<Pair<String, String>> formats = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    formats.add(new Pair<>(array.getJSONArray(i).getString(0), array.getJSONArray(i).getString(1)));
                }
                model.liveData.j(new SpannableBuilder(json.getString("text"), formats));
                return;
            }
            case 10: {
                SettingsFragment settings = (SettingsFragment) target;
                if (!settings.isAdded()) return;
                settings.profile_private = json.optBoolean("profile_private", settings.profile_private);
                settings.profile_trees = json.optBoolean("profile_trees", settings.profile_trees);
                if (json.has("username")) settings.findPreference("username").x(json.getString("username"));
                if (json.has("trees")) settings.findPreference("pref_planted_trees").x(json.getString("trees"));
                return;
            }
            case 11: {
                TasksFragment tasks = (TasksFragment) target;
                if (!tasks.isAdded()) return;
                List list = new ArrayList();
                JSONArray array = new JSONArray(json.optString("tasks", "[]"));
                for (int i = 0; i < array.length(); i++) {
                    list.add(RewardItem2.fromJson(array.getJSONObject(i)));
                }
                tasks.tasks = list;
                for (int i = 0; i < list.size(); i++) {
                    tasks.addTaskCard((RewardItem2) list.get(i), i);
                }
                tasks.updateEmptyState();
                return;
            }
            case 13: {
                // The pending Nano login was cancelled: its token is void now.
                WelcomeActivity welcome = (WelcomeActivity) target;
                if (answer(json) == 30) {
                    WelcomeActivity.showErrorBanner(welcome, "Info", json.getString("message"));
                } else {
                    PreferencesStore.getInstance().remove2("ntoken");
                }
                return;
            }
            case 14: {
                WithdrawFragment withdraw = (WithdrawFragment) target;
                if (!withdraw.isAdded()) return;
                if (answer(json) == 30) {
                    message(withdraw.getActivity(), json.getString("message"));
                }
                int seconds = json.optInt("resend", 0);
                if (withdraw.pendingTimer != null) withdraw.pendingTimer.cancel();
                if (seconds > 0) {
                    withdraw.pendingTimer = new ResendCountdownTimer(withdraw, seconds * 1000L, 0).start();
                } else {
                    withdraw.resendEmailButton.setText("RESEND EMAIL");
                    withdraw.resendEmailButton.setEnabled(true);
                }
                return;
            }
            case 15: {
                WithdrawFragment2 charity = (WithdrawFragment2) target;
                if (charity.isAdded() && answer(json) == 48) {
                    charity.showContribution(json.getString("text"), json.getLong("balance"), new JSONArray(json.getString("options")));
                }
                return;
            }
            case 17: {
                BadgeFragment badges = (BadgeFragment) target;
                if (!badges.isAdded()) return;
                ArrayList<Badge> list = BadgeFragment.parseBadges(json.optString("badges", "[]"));
                badges.adapter.items.addAll(list);
                badges.adapter.notifyDataSetChanged();
                badges.progressBar.setVisibility(View.GONE);
                badges.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 19: {
                // The player's mines; the first value of the pair is their total mined amount.
                MiningViewModel model = (MiningViewModel) target;
                ArrayList<MineState> mines = new ArrayList<>();
                double mined = 0;
                JSONArray array = json.getJSONArray("mines");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject m = array.getJSONObject(i);
                    MineState mine = new MineState(m.getInt("x"), m.getInt("y"), m.getBoolean("supermine"), m.getInt("lvl"), m.getDouble("mined"),
                            m.getInt("durability"), m.getBoolean("active"), m.getDouble("prod_per_sec"), m.optDouble("claimed", 0), m.optInt("world", 0));
                    mined += m.getDouble("mined");
                    mines.add(mine);
                }
                model.miningLive.j(new Pair<>(mined, mines));
                return;
            }
            case 22: {
                GiftCardsFragment cards = (GiftCardsFragment) target;
                if (!cards.isAdded()) return;
                if (cards.initialLoad && json.has("country")) {
                    cards.initialLoad = false;
                    cards.countryPicker.setCountryForNameCode(json.getString("country"));
                }
                cards.adapter.items = GiftCardsFragment.parseGiftCards(json.optString("giftcards", "[]"));
                cards.adapter.notifyDataSetChanged();
                cards.layout.setVisibility(View.GONE);
                cards.root.setVisibility(View.VISIBLE);
                return;
            }
            case 23: {
                GiftCardOrderFragment order = (GiftCardOrderFragment) target;
                if (!order.isAdded()) return;
                order.layoutRoot.setVisibility(View.GONE);
                int answer = answer(json);
                if (answer == 48) {
                    order.orderPlacedView.setVisibility(View.VISIBLE);
                    order.confirmButton.setVisibility(View.GONE);
                } else if (answer == 30) {
                    message(order.getActivity(), json.getString("message"));
                }
                return;
            }
            case 24: {
                LeaderboardFragment board = (LeaderboardFragment) target;
                ArrayList<LeaderboardEntry> entries = new ArrayList<>();
                JSONArray array = new JSONArray(json.getString("lb"));
                // A row: user id, name, rank, points, prize, note and the XNO draw (1 won, 2 drawn but not eligible).
                for (int i = 0; i < array.length(); i++) {
                    JSONArray row = array.getJSONArray(i);
                    entries.add(new LeaderboardEntry(row.getInt(0), row.getString(1), row.getInt(2), row.getLong(3), row.getInt(4), row.optString(5, ""), row.optInt(6, 0)));
                }
                LogTag extra = null;
                if (json.has("extra")) {
                    JSONObject prize = new JSONObject(json.getString("extra"));
                    extra = new LogTag(0, prize.getString("p"), prize.optString("s", ""));
                }
                board.populateLeaderboard(entries, json.optInt("rank", 0), json.optLong("earned", 0), json.optLong("next", 0),
                        json.optString("resetinfo", ""), json.optInt("type", 0), extra);
                return;
            }
            case 25:
                showOfferwallAd(json);
                return;
            case 26: {
                // The filled pool was claimed: home shows the balance growing by the reward.
                ClaimPoolFragment claim = (ClaimPoolFragment) target;
                if (!claim.isAdded()) return;
                claim.progressBar.setVisibility(View.GONE);
                if (answer(json) == 30) {
                    message(claim.getActivity(), json.getString("message"));
                    return;
                }
                long before = json.getLong("prevBalance");
                HomeFragment home = new HomeFragment();
                Bundle args = new Bundle();
                args.putString("behavior", "animateamount");
                args.putLong("beforeamount", before);
                args.putInt("valuetoanimate", (int) (json.getLong("balance") - before));
                home.setArguments(args);
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(claim.getActivity().getSupportFragmentManager());
                transaction.i(R.id.frame_layout, home, null);
                transaction.e(false);
                ((MainActivity) claim.getActivity()).setToolbarTitle("PriveVo");
                ((MainActivity) claim.getActivity()).navigationView.getMenu().getItem(0).setChecked(true);
                return;
            }
            case 27: {
                ArrayList<PoolItem> pools = new ArrayList<>();
                JSONArray array = json.getJSONArray("pools");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject c = array.getJSONObject(i);
                    pools.add(new PoolItem(c.getInt("b"), c.getString("n"), c.getInt("c"), c.getInt("r"), c.getInt("ca"), c.getInt("vp"),
                            c.getBoolean("e"), c.getBoolean("l"), c.optString("frc", "#2C94C6"), c.optString("bac", "#90cbf9"),
                            c.optString("boc", "#2E445E"), c.optString("tec", "#FFFFFF"), c.optInt("q", -1), c.optBoolean("a", false)));
                }
                ((PoolsFragment) target).populateList(pools);
                return;
            }
            case 29:
                ((DeleteAccountFragment) target).showMessage(json);
                return;
            default:
                // 6 (pong), 7 (offerwall report) and 18 (chat connection) need no reply handling.
        }
    }

    /** The ad shown with a faucet claim: a native ad, an html ad or a Coinzilla zone. */
    private void showClaimAd(JSONObject json) throws JSONException {
        ClaimAdFragment claim = (ClaimAdFragment) target;
        if (!claim.isAdded()) return;
        if (answer(json) != 48) {
            showClaimWithoutAd();
            return;
        }
        if (!json.getString("type").equals("0")) {
            claim.requestNativeAd(json.getString("zone"));
            return;
        }
        NativeAd ad = NativeAd.fromJson(json.getString("json"));
        if (ad.type == 2) {
            claim.webView.setWebViewClient(new TllWebViewClient(0, this, ad));
            claim.webView.loadDataWithBaseURL(null, ad.html, "text/html", "utf-8", null);
            return;
        }
        claim.adTitle.setText(ad.title);
        claim.adDescription.setText(ad.descriptionShort);
        Glide.with(claim).load(ad.img).into(claim.bigImage);
        Glide.with(claim).load(ad.thumbnail).into(claim.smallImage);
        claim.promotedText.setVisibility(ad.promoted ? View.VISIBLE : View.GONE);
        claim.adButton.setOnClickListener(new WalletLinkClickListener(this, ad, 2));
        if (!ad.privacy.isEmpty()) {
            claim.claimLayout.setOnClickListener(new WalletLinkClickListener(this, ad, 0));
            claim.adMarker.setOnClickListener(new WalletLinkClickListener(this, ad, 1));
        }
        claim.webViewLayout.setVisibility(View.GONE);
        claim.adLayout.setVisibility(View.VISIBLE);
        claim.mainLayout.setVisibility(View.VISIBLE);
        claim.progressView.setVisibility(View.GONE);
        ad.scheduleRequest();
    }

    private void showClaimWithoutAd() {
        ClaimAdFragment claim = (ClaimAdFragment) target;
        claim.adLayout.setVisibility(View.GONE);
        claim.mainLayout.setVisibility(View.VISIBLE);
        claim.progressView.setVisibility(View.GONE);
    }

    /** The native-ad row of the offerwall list; without an ad of its own it asks for a served one. */
    private void showOfferwallAd(JSONObject json) throws JSONException {
        AdViewHolder holder = (AdViewHolder) target;
        if (answer(json) != 48) {
            holder.fetchAds();
            return;
        }
        if (!json.getString("type").equals("0")) {
            holder.loadNativeAd(json.getString("zone"));
            return;
        }
        NativeAd ad = NativeAd.fromJson(json.getString("json"));
        holder.descText.setText(ad.title);
        holder.countText.setText(ad.descriptionShort);
        Glide.with(holder.fragment).load(ad.thumbnail).into((ImageView) holder.logoOrProgress);
        holder.view.setOnClickListener(v -> holder.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url))));
        ((View) holder.container).setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 22));
        ad.scheduleRequest();
    }

    @Override
    public void onFailure2(String error) {
        failed("Error: " + error);
    }

    @Override
    public void onError2(RequestError error) {
        failed("No response from server, please try again later");
    }

    private void failed(String text) {
        switch (kind) {
            case 5:
                if (((Fragment) target).isAdded()) showClaimWithoutAd();
                return;
            case 25:
                ((AdViewHolder) target).fetchAds();
                return;
            case 14: {
                WithdrawFragment withdraw = (WithdrawFragment) target;
                withdraw.resendEmailButton.setText("RESEND EMAIL");
                withdraw.resendEmailButton.setEnabled(true);
                break;
            }
            case 23:
                ((GiftCardOrderFragment) target).layoutRoot.setVisibility(View.GONE);
                break;
            case 26:
                ((ClaimPoolFragment) target).progressBar.setVisibility(View.GONE);
                break;
            default:
        }
        if (target instanceof Fragment && ((Fragment) target).isAdded()) {
            Toast.makeText(((Fragment) target).getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }
}

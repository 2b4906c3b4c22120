/*
 * Builds and refreshes the home screen. bindViews creates one view holder per home card and a
 * RecyclerView adapter over a list of integer item types. bindHomeData later fills those holders
 * from a server check response and adds or removes cards by type. Four panes share the screen: the
 * item list, a progress spinner, a message pane and a 5x5 captcha grid. The show methods switch
 * between these panes, and the list is revealed only through showMainLayout2, which can wait for
 * Playtime's initialization. Server calls go through ApiRequest with callback objects that lead
 * back into this fragment, and bindViews must run before anything that touches the holders, panes
 * or adapter.
 */
package com.dorvefen.privevo.home;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.orbitalsonic.waterwave.WaterWaveView;

import app.ads.AppLovinInitializer;
import app.ads.IncentivizedAdHolder;

import app.compat.SnackbarBuilder;

import anim.ColorAnimatorListener;

import app.home.BalanceAnimationListener;
import app.home.BalanceViewHolder;
import app.home.BaseHomeViewHolder;
import app.home.BottomSpacingDecoration;
import app.home.DelayedAction;
import app.home.EventEntry;
import app.home.FaucetClaimViewHolder;
import app.home.FaucetInfoViewHolder;
import cards.FragmentCallback;
import app.home.HomeButtonViewHolder;
import app.home.HomeCallbacks;
import app.home.HomeItem;
import app.home.HomeRewardItem;
import app.home.NativeAdViewHolder;
import app.home.OfferLink;
import app.home.OfferViewHolder;
import cards.OldVersionCancelListener;
import cards.OptionsHostClick;
import app.home.HomeClickListener2;
import app.home.PoolViewHolder;
import app.home.RankViewHolder;
import app.home.ServerResponseCallback;
import app.home.StrokeColorListener;
import app.home.TipHolder;

import app.cpx.CpxResearchClient;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeException;
import io.privonor.sdk.PlaytimeNotInitializedException;

import app.api.ApiRequest;
import app.api.HomeResponseHandler;
import app.api.ServerApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.pool.PoolItem;

import quests.ValueSource;

import app.util.BitmapUtils;

import app.privevo.ui.ActionClickListener;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.DialogButtonListener;
import app.privevo.ui.DismissClickListener;
import app.privevo.ui.MultiModeTimer;
import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.NativeAdRequest;
import app.privevo.ui.PreferencesStore;

import logging.AppLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.InflaterInputStream;

public class HomeFragment extends Fragment {

    public ConstraintLayout rootLayout;
    public RecyclerView offersRecycler;
    public MultiTypeAdapter offersAdapter;

    /**
     * Each holder stays null until bindViews inflates its card into it. onDetach checks
     * dailyQuestsView and faucetClaimView for null because it can run before any binding.
     */
    public TipHolder headerInfoView = null;
    public BalanceViewHolder headerView = null;
    public FaucetInfoViewHolder layoutZeroView = null;
    public TipHolder cpxView = null;

    public HomeButtonViewHolder playtimeView = null;
    public FaucetClaimViewHolder faucetClaimView = null;

    public NativeAdViewHolder nativeAdView = null;
    public HomeButtonViewHolder chatView = null;
    public RankViewHolder offerwallsView = null;
    public HomeButtonViewHolder tipMinerView = null;
    public RankViewHolder leaderboardView = null;
    public PoolViewHolder poolView = null;
    public OfferViewHolder dailyQuestsView = null;
    public TipHolder tipsView = null;
    public HomeButtonViewHolder disabledNotificationsView = null;

    /**
     * Not read anywhere in this class.
     */
    public static final int DEFAULT_CODE = 0;

    public LinearLayoutManager layoutManager;

    public LinearLayout messageLayout;
    public View progressBar;
    public LinearLayout captchaLayout;

    /**
     * The raw status string from the most recent bindHomeData call, kept even when it could not be
     * parsed as a number.
     */
    public String lastStatus = "";
    public long lastTimestamp;
    /**
     * These percent strings are parsed by Float.parseFloat in bindHomeData, so they must stay
     * numeric. An empty crossedBoostPercent is the only value that hides the struck-through boost.
     */
    public String boostPercent = "0";
    public String crossedBoostPercent = "0";
    public String multiplier = "1.00";
    /**
     * The three parts of bindHomeData's colon-separated sessionData, in order.
     */
    public String sessionId;
    public String sessionKey;
    public String sessionSignature;
    /**
     * Sent as "WxH" by sendCustomerData. Nothing in this class assigns them, so they go out as 0x0
     * unless another class sets them.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;
    /**
     * Holds bindHomeData's duration argument.
     */
    public int baseClaim;
    public boolean showPlaytime = false;

    /**
     * Filled from the fragment arguments in onViewCreated and consumed once by bindViews for the
     * balance count-up.
     */
    public boolean animateAmount = false;
    public long beforeAmount;
    public int valueToAnimate;

    /**
     * When true, showMainLayout2 waits for the activity's Playtime init before revealing the list,
     * and it keeps the type-5 card. When false, the list shows at once and that card is removed.
     */
    public boolean mainLayoutReady = false;
    /**
     * Decides in showMainLayout2 whether the type-4 card may stay.
     */
    public boolean hasPendingOffers = false;
    /**
     * Default used until the first bindHomeData call overwrites it.
     */
    public int retryLimit = 10;

    /**
     * Lasts for the fragment instance, so the notification card (type 14) is inserted at most once
     * per instance, even across later bindViews calls.
     */
    public boolean notificationPromptShown = false;
    /**
     * The objects this fragment registered on MainActivity. onDestroyView compares against them so
     * it only clears registrations that are still its own.
     */
    private FragmentCallback ownHelper;
    private HomeCallbacks ownListener;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Runnable pendingRunnable;
    /**
     * Registered in a field initializer because result launchers must be registered before the
     * fragment is created. The permission answer is delivered to ServerResponseCallback variant 0.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ServerResponseCallback(this, 0)
    );

    /**
     * Loaded in bindViews from the activity's own preferences file under "delta", defaulting to 0.
     */
    public int deltaValue = 0;

    /**
     * The current infinitely repeating stroke animation. It is kept so a later bind or onDetach
     * can cancel it.
     */
    private ValueAnimator levelStrokeAnimator;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Casts the host to MainActivity, so this fragment only works inside that activity. The
        // inflated view is not attached here because the fragment manager adds it to the
        // container.
        MainActivity activity = (MainActivity) requireActivity();
        activity.toolbar.setTitle("PriveVo");
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad dependencies are initialized only once; later views reuse the configured
        // instance.
        AppLovinInitializer dependencies = App.instance.getDependencies();
        if (!dependencies.configured) dependencies.initialize();

        // Registers this fragment's offerwall callback and research listener on the activity so
        // results from those flows reach this fragment. onDestroyView removes them again.
        ownHelper = new FragmentCallback(this, 0);
        ((MainActivity) getActivity()).offerwallHelper = ownHelper;
        ownListener = new HomeCallbacks(this);
        ((MainActivity) getActivity()).cpxResearchManager.listener = ownListener;

        // Only the "animateamount" behavior triggers the balance count-up. beforeamount and
        // valuetoanimate are read only in that case, and missing keys give 0 from the Bundle.
        Bundle extras = getArguments();
        if (extras != null && extras.getString("behavior", "").equals("animateamount")) {
            animateAmount = true;
            beforeAmount = extras.getLong("beforeamount");
            valueToAnimate = extras.getInt("valuetoanimate");
        }

        bindViews();
    }

    public final void bindViews() {
        TextView textTime = getView().findViewById(R.id.text_time);

        // These are the four panes. Each of showMessageLayout, showProgressLayout, showCaptcha and
        // the ready branch of showMainLayout2 leaves exactly one of them visible.
        rootLayout = getView().findViewById(R.id.root);
        messageLayout = getView().findViewById(R.id.layout_000);
        progressBar = getView().findViewById(R.id.progress_bar);
        captchaLayout = getView().findViewById(R.id.layout_captcha);

        // Each card layout is inflated with rootLayout only as the parent for layout parameters
        // (attachToRoot is false), so nothing is added to rootLayout; the holder keeps the view.
        // The same holder class serves several cards with different trailing ints; TipHolder, for
        // example, is built with 0, 2 and 1.
        headerInfoView = new TipHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_header_info, rootLayout, false),
                0);

        headerView = new BalanceViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_header, rootLayout, false));

        layoutZeroView = new FaucetInfoViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_layout0, rootLayout, false));

        cpxView = new TipHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_cpx, rootLayout, false),
                2);

        playtimeView = new HomeButtonViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_playtime, rootLayout, false),
                2);

        faucetClaimView = new FaucetClaimViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_faucet_claim, rootLayout, false)
        );

        nativeAdView = new NativeAdViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_nativead, rootLayout, false));

        chatView = new HomeButtonViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_chat, rootLayout, false),
                0);

        tipMinerView = new HomeButtonViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_tipminer, rootLayout, false),
                3);

        offerwallsView = new RankViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_offerwalls_stack, rootLayout, false),
                1);

        leaderboardView = new RankViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_leaderboard, rootLayout, false),
                0);

        poolView = new PoolViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_pool, rootLayout, false));

        tipsView = new TipHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_tips, rootLayout, false),
                1);

        dailyQuestsView = new OfferViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_daily_quests, rootLayout, false));

        disabledNotificationsView = new HomeButtonViewHolder(
                this,
                LayoutInflater.from(rootLayout.getContext()).inflate(R.layout.fragment_home_disabled_notifications, rootLayout, false),
                1);

        //背景色の設定
        View chatButton = chatView.itemView.findViewById(R.id.layout_button_chat);
        // The chat and tasks buttons both live in chatView's layout. Each gets the shared pressed
        // color and a normal gradient that ends in the color given here.
        int chatColor = Color.parseColor("#FF215068");
        applyButtonBackground(chatColor, chatButton);

        View tasksButton = chatView.itemView.findViewById(R.id.layout_button_tasks);
        int tasksColor = Color.parseColor("#FF2D5538");
        applyButtonBackground(tasksColor, tasksButton);

        offersRecycler = getView().findViewById(R.id.other_offers);
        offersRecycler.addItemDecoration(new BottomSpacingDecoration());

        // Sets the starting order of card types from top to bottom. Six more are appended after
        // the offerwall button setup, giving twelve: 1, 2, 16, 10, 11, 15, 6, 9, 13, 12, 4, 5.
        // Later code removes 4, 5 and 13 when they have nothing to show, puts 0 and 14 at the top,
        // and places server offers after type 2 or at the end.
        ArrayList<HomeItem> offersList = new ArrayList<>();
        offersList.add(new HomeItem(1));
        offersList.add(new HomeItem(2));
        offersList.add(new HomeItem(16));
        offersList.add(new HomeItem(10));
        offersList.add(new HomeItem(11));
        offersList.add(new HomeItem(15));

        // playtime
        View playtimeLayout = playtimeView.itemView;
        int playtimeColor = Color.parseColor("#FF425D7E");
        applyButtonBackground(playtimeColor, playtimeLayout);

        // Uses the same pressed/normal pair as applyButtonBackground, built inline with OVAL
        // shape. GradientDrawable applies the corner radius only to rectangles, so the radius has
        // no visible effect on these ovals.
        View offerwallButton = offerwallsView.itemView.findViewById(R.id.layout_button_offerwalls);
        int dialogColor = Color.parseColor("#FF3b69ba");

        // Crear el StateListDrawable
        StateListDrawable stateListDrawable = new StateListDrawable();

        // Definir el estado pressed
        float cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                Color.parseColor("#FF516B98"),
                Color.parseColor("#FF516B98")
        });
        pressedDrawable.setCornerRadius(cornerRadius);
        pressedDrawable.setShape(GradientDrawable.OVAL);
        // The pressed entry must be added before the empty state set. StateListDrawable uses the
        // first entry that matches, and an empty set matches every state, so reversing the order
        // would hide the pressed look.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        // Definir el estado normal con gradiente
        GradientDrawable originalDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.parseColor("#FF263649"),
                dialogColor
        });
        originalDrawable.setCornerRadius(cornerRadius);
        originalDrawable.setShape(GradientDrawable.OVAL);
        stateListDrawable.addState(new int[]{}, originalDrawable);

        // Aplicar el drawable al botón
        offerwallButton.setBackground(stateListDrawable);

        offersList.add(new HomeItem(6));
        offersList.add(new HomeItem(9));
        offersList.add(new HomeItem(13));
        offersList.add(new HomeItem(12));
        offersList.add(new HomeItem(4));
        offersList.add(new HomeItem(5));
        // A new adapter over a fresh list replaces the one from any earlier bindViews call. Items
        // that bindHomeData or the notification check inserted into the old list are therefore
        // gone.
        offersAdapter = new MultiTypeAdapter(this, offersList, 10);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        offersRecycler.setLayoutManager(layoutManager);
        offersRecycler.setAdapter(offersAdapter);

        deltaValue = getActivity().getPreferences(Context.MODE_PRIVATE).getInt("delta", 0);

        PreferencesStore sp = PreferencesStore.getInstance();
        String email = sp.getString("email", "");
        // new Handler() uses the calling thread's looper. bindViews runs on the main thread, so
        // DelayedAction variant 0 runs on the UI thread 100 ms later.
        new Handler().postDelayed(new DelayedAction(this, 0), 100);

        // The flag is cleared first so a later bindViews in the same fragment does not replay the
        // count-up. The text starts at beforeAmount, and the animator runs 0 to valueToAnimate,
        // handing each value to BalanceAnimationListener along with that start amount.
        if (animateAmount) {
            animateAmount = false;
            long startAmount = beforeAmount;
            int targetValue = valueToAnimate;
            BalanceViewHolder balanceHolder = headerView;
            balanceHolder.headerBalanceText.setText(String.format(Locale.US, "%s", AppLog.formatNumber("#,###", startAmount)));
            ValueAnimator amountAnimator = ValueAnimator.ofInt(0, targetValue);
            int animDuration;
            // The duration grows with the size of the change. For example, 30 000 takes 1 s, 120
            // 000 takes 2 s, and 2 000 000 or more takes 5 s.
            if (targetValue < 50000) {
                animDuration = 1000;
            } else if (targetValue < 2000000) {
                animDuration = 2000;
            } else {
                animDuration = 5000;
            }
            amountAnimator.setDuration(animDuration);
            amountAnimator.addUpdateListener(new BalanceAnimationListener(balanceHolder, startAmount));
            amountAnimator.start();
            // flash the balance text from white to cyan
            ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, Color.CYAN);
            colorAnimator.setDuration(1000L);
            colorAnimator.addUpdateListener(new com.applovin.exoplayer2.ui.AnimationUpdater(balanceHolder, 3));
            colorAnimator.addListener(new ColorAnimatorListener(animDuration, 2, balanceHolder));
            colorAnimator.start();
        }

        // Decides whether to put the notification card (type 14) at the top. With the permission
        // granted, the card appears if notifications are disabled in system settings. Without the
        // permission, the card appears below Android 13, or on Android 13+ once the permission has
        // already been asked.
        if (ContextCompat.checkSelfPermission(getActivity(),
                android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            FragmentActivity activity = getActivity();
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                if (!notificationPromptShown) {
                    offersAdapter.addItem(0, new HomeItem(14));
                    notificationPromptShown = true;
                }
            } else {
                // With notifications enabled, a stored "notif" value other than its default 1
                // still brings the card up.
                if (sp.getInt("notif", 1) != 1 && !notificationPromptShown) {
                    offersAdapter.addItem(0, new HomeItem(14));
                    notificationPromptShown = true;
                }
            }
        } else {
            // Below Android 13 the permission cannot be requested at runtime, so only the card is
            // added.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                if (!notificationPromptShown) {
                    offersAdapter.addItem(0, new HomeItem(14));
                    notificationPromptShown = true;
                }
            } else {
                // While "notifasked" is false, the system permission dialog is launched instead of
                // adding the card.
                boolean notifAsked = sp.getBoolean("notifasked", false);
                if (!notifAsked) {
                    permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    if (!notificationPromptShown) {
                        offersAdapter.addItem(0, new HomeItem(14));
                        notificationPromptShown = true;
                    }
                }
            }
        }
    }

    /**
     * Parses a pool definition from JSON. The keys b, n, c, r, ca, e and l are required, and any
     * missing or mistyped one makes the method return null instead of throwing. The four color
     * strings, q (default -1) and a (default false) are optional. The sixth constructor argument
     * always starts at 0.
     */
    public static PoolItem parseOfferConfig(String config) {
        try {
            JSONObject details = new JSONObject(config);
            return new PoolItem(
                    details.getInt("b"),
                    details.getString("n"),
                    details.getInt("c"),
                    details.getInt("r"),
                    details.getInt("ca"),
                    0,
                    details.getBoolean("e"),
                    details.getBoolean("l"),
                    details.optString("frc", "#2C94C6"),
                    details.optString("bac", "#90cbf9"),
                    details.optString("boc", "#2E445E"),
                    details.optString("tec", "#FFFFFF"),
                    details.optInt("q", -1),
                    details.optBoolean("a", false)
            );
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Parses daily quests. "t" (seconds left) and the array "q" are required, and "xp" defaults to
     * 0. Each row of "q" is read by position, with seven values in the order int, string, int,
     * int, int, int, string. Any missing or mistyped value, in any row, makes the whole result
     * null.
     */
    public static ValueSource parseQuestData(final String data) {
        try {
            ValueSource quests = new ValueSource();
            final List<HomeRewardItem> rewardItems = new ArrayList<>();
            JSONObject questData = new JSONObject(data);
            quests.timeLeft = questData.getInt("t");
            quests.xp = questData.optInt("xp", 0);

            JSONArray rewards = questData.getJSONArray("q");
            for (int i = 0; i < rewards.length(); i++) {
                JSONArray row = rewards.getJSONArray(i);
                HomeRewardItem reward = new HomeRewardItem(
                        row.getInt(0),
                        row.getString(1),
                        row.getInt(2),
                        row.getInt(3),
                        row.getInt(4),
                        row.getInt(5),
                        row.getString(6)
                );
                rewardItems.add(reward);
            }
            quests.items = rewardItems;
            return quests;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The text view is looked up on each call through getView(), so this may only run while the
     * fragment's view exists.
     */
    public final void showMessageLayout(String message) {
        captchaLayout.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        TextView messageText = getView().findViewById(R.id.layout_000_textView);
        messageText.setText(message);
        progressBar.setVisibility(View.GONE);
        offersRecycler.setVisibility(View.GONE);
    }

    public final void showProgressLayout() {
        captchaLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);
        offersRecycler.setVisibility(View.GONE);
    }

    /**
     * The dialog is built on getActivity(); the passed context is not used.
     */
    public final void showServerMessage(final Context context, final String message) {
        AlertDialogBuilder dialog = new AlertDialogBuilder(getActivity());
        dialog.setTitle("Server message");
        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * Fills every card from one server check response. It also stores session and gating fields,
     * adds or removes cards by type, restarts the quest countdown and the level stroke animation,
     * and finally calls showMainLayout2. It needs bindViews to have run, since it writes straight
     * into the holders and the adapter.
     */
    public final void bindHomeData(int b, int d, String sessionData, String status, String nextClaim, int duration, int b2, int claimLock, String textHeader, String textInfo, boolean mainLayoutReady, boolean hasPendingOffers, String other, int lvl, int progress, String leaderboardDuration, String leaderboardReward, boolean showPlaytime, int rank, long balance, int retryLimit, boolean showLevelPlay, ValueSource quests, String tipsTitle, int poolPl, PoolItem pool, String emptyPool) {
        // sessionData must split into at least three colon-separated parts. For example, "a:b:c"
        // gives id a, key b and signature c; extra parts are ignored, and fewer throw
        // ArrayIndexOutOfBoundsException.
        final String[] ssplits = sessionData.split(":");
        this.mainLayoutReady = mainLayoutReady;
        this.hasPendingOffers = hasPendingOffers;
        sessionId = ssplits[0];
        sessionKey = ssplits[1];
        sessionSignature = ssplits[2];
        baseClaim = duration;
        this.showPlaytime = showPlaytime;
        this.retryLimit = retryLimit;

        lastStatus = status;

        TextView crossedBalanceText = layoutZeroView.nextClaimCrossedText;
        TextView balanceText = layoutZeroView.nextClaimText;
        try {
            // status is grouped with commas, so "1234567" shows as "1,234,567". A non-empty
            // nextClaim turns status green and shows nextClaim, formatted the same way, struck
            // through beside it.
            balanceText.setText(String.format(Locale.US, "%s", new DecimalFormat("#,###").format(Integer.valueOf(status))));
            if (!nextClaim.isEmpty()) {
                balanceText.setTextColor(ResourcesCompat.getColor(layoutZeroView.homeFragment.getResources(), R.color.green, null));
                crossedBalanceText.setVisibility(View.VISIBLE);
                crossedBalanceText.setText(String.format(Locale.US, "%s", new DecimalFormat("#,###").format(Integer.valueOf(nextClaim))));
                crossedBalanceText.setPaintFlags(crossedBalanceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        } catch (NumberFormatException e) {
            // A non-numeric status or nextClaim sends an error report and shows the raw status
            // string. If status parsed but nextClaim did not, the formatted text is replaced by
            // the raw one, and the green color set just before stays.
            new ServerApi(2);
            ServerApi.sendErrorReport("NumberFormatException " + status);
            balanceText.setText(status);
        }

        // leaderboardDuration is shown in earnBonusPercentText. A non-empty leaderboardReward
        // turns it green and shows the reward struck through, mirroring the status/nextClaim pair
        // above.
        TextView claimText = layoutZeroView.earnBonusPercentText;
        claimText.setText(leaderboardDuration);
        if (!leaderboardReward.isEmpty()) {
            claimText.setTextColor(ResourcesCompat.getColor(layoutZeroView.homeFragment.getResources(), R.color.green, null));
            TextView crossedClaimText = layoutZeroView.earnBonusPercentCrossedText;
            crossedClaimText.setVisibility(View.VISIBLE);
            crossedClaimText.setText(leaderboardReward);
            crossedClaimText.setPaintFlags(crossedClaimText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // textHeader sets the header card text. A valid textInfo JSON below overwrites that text,
        // and only textInfo causes the card (type 0) to be inserted.
        if (!textHeader.isEmpty()) {
            ((TextView) headerInfoView.getInfoView()).setText(textHeader);
        }

        if (!textInfo.isEmpty()) {
            try {
                // textInfo must hold text, longtext, gradient and tc; type is optional. A missing
                // required key jumps to the catch after the text view may already be changed, so
                // the card is left partly styled and is not inserted.
                JSONObject infoData = new JSONObject(textInfo);
                final String infoText = infoData.getString("text");
                final String infoLongText = infoData.getString("longtext");
                String infoGradient = infoData.getString("gradient");
                String textColor = infoData.getString("tc");
                String infoType = infoData.optString("type");

                ((TextView) headerInfoView.getInfoView()).setText(infoText);
                // A type of "info" or an empty type makes a tap show longtext through
                // ClickHandler. "question_2_buttons" also needs qid, positive_text and
                // negative_text, which DialogButtonListener uses for a two-button dialog. Any
                // other type leaves the card's current click listener in place.
                if (!infoType.isEmpty() && !infoType.equals("info")) {
                    if (infoType.equals("question_2_buttons")) {
                        String questionId = infoData.getString("qid");
                        String positiveText = infoData.getString("positive_text");
                        String negativeText = infoData.getString("negative_text");
                        DialogButtonListener dialogListener = new DialogButtonListener(this, infoLongText, positiveText, negativeText, questionId, 1);
                        headerInfoView.itemView.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(dialogListener, 18));
                    }
                } else {
                    BaseHomeViewHolder infoHolder = headerInfoView;
                    infoHolder.itemView.setOnClickListener(new ClickHandler(21, infoHolder, infoLongText));
                }
                ((TextView) headerInfoView.getInfoView()).setTextColor(Color.parseColor("#" + textColor));
                // gradient is two alpha-less hex colors joined by ':', each prefixed with "#FF".
                // For example, "112233:445566" gives #FF112233 at the top and #FF445566 at the
                // bottom. tc gets only "#", so it may carry its own alpha.
                String startColor = infoGradient.substring(0, infoGradient.indexOf(":"));
                String endColor = infoGradient.substring(infoGradient.indexOf(":") + 1);
                final View infoView = headerInfoView.itemView;
                applyGradientBackground(infoView, Color.parseColor("#FF" + startColor), Color.parseColor("#FF" + endColor));
                // The header info item is inserted only after the JSON parsed. A header text
                // without textInfo updates the view but adds no item, and a new check replaces
                // the item an earlier one added.
                removeItemByType(0);
                offersAdapter.addItem(0, new HomeItem(0));
            } catch (JSONException je) {
                new ServerApi(2);
                ServerApi.sendErrorReport(je.getMessage());
            }
        }

        // leaderboard
        View rankView = leaderboardView.primaryView;
        // The rank is shown only for a positive balance; a balance of 0 or less shows "-".
        if (balance > 0) ((TextView) rankView).setText(String.valueOf(rank));
        else ((TextView) rankView).setText("-");

        ((TextView) leaderboardView.secondaryItem).setText(String.format(Locale.US, "%s nautri", AppLog.formatNumber("#,###", balance)));

        // quests
        if (quests != null) {
            // The countdown is rebuilt only when time is left. The old timer is cancelled first so
            // two never tick on the same view. "t" is in seconds, so t = 90 gives a 90 000 ms
            // timer ticking every second.
            long timeLeft = quests.timeLeft;
            if (timeLeft > 0L) {
                CountDownTimer questTimer = dailyQuestsView.countdownTimer;
                if (questTimer != null) {
                    questTimer.cancel();
                }
                dailyQuestsView.countdownTimer = new MultiModeTimer(dailyQuestsView, timeLeft * 1000L, 1000L, 3).start();
            }
            // A new adapter over the parsed quest rows replaces the previous one on each bind.
            // When quests is null, the earlier quests, timer and XP text stay as they were.
            MultiTypeAdapter questsAdapter = new MultiTypeAdapter(dailyQuestsView, quests.items, 9);
            dailyQuestsView.recyclerView.setAdapter(questsAdapter);
            dailyQuestsView.xpText.setText(String.format(Locale.US, "%d XP", Integer.valueOf(quests.xp)));
        }

        //tips
        if (tipsTitle.isEmpty()) removeItemByType(13);
        else ((TextView) tipsView.getInfoView()).setText(tipsTitle);

        // faucet claim
        faucetClaimView.startCountdown(b);
        PreferencesStore sp = PreferencesStore.getInstance();
        String email = sp.getString("email", "");
        faucetClaimView.updateResetState(claimLock);

        // streak
        String boost = boostPercent;
        String crossedBoost = crossedBoostPercent;
        View streakPanel = layoutZeroView.streakProgressBar;
        ((CircularProgressBar) streakPanel.findViewById(R.id.streak1_circular_progress)).setProgress(b2);
        CircularProgressBar weekBar = streakPanel.findViewById(R.id.circular_progress_bar);
        // The integer arithmetic truncates before the value becomes a float. For example, d = 10
        // gives 3*100/7 = 42. A full week, such as d = 7 or 14, gives 0, which is shown as 100 so
        // a completed week does not look empty; d = 0 stays 0.
        float weekProgress = d % 7 * 100 / 7;
        weekBar.setProgress(weekProgress == 0.0F && d != 0 ? 100.0F : weekProgress);
        CircularProgressBar monthBar = streakPanel.findViewById(R.id.circular_progress_bar2);
        // The division here is by a float, so d = 45 gives 15*100/30.0 = 50.0. Any multiple of 30
        // above zero shows as full.
        float monthProgress = d % 30 * 100 / 30.0F;
        monthBar.setProgress(monthProgress == 0.0F && d != 0 ? 100.0F : monthProgress);
        TextView streakText = streakPanel.findViewById(R.id.text_middle);
        streakText.setText(String.valueOf(d));
        // Longer streak numbers get a smaller text size: above 999 uses 14sp, and 100 to 999 uses
        // 16sp. Smaller values keep the layout's size, which a later bind does not restore once it
        // has been shrunk.
        if (d > 999) {
            streakText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        } else if (d > 99) {
            streakText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        }

        // faucet boost
        View boostPanel = layoutZeroView.faucetBoostLayout;
        TextView boostValue = boostPanel.findViewById(R.id.faucet_boost_value);
        // The percent becomes a multiplier, and more decimals are used for small values. "25"
        // gives 1.25, which shows as "1.250". "1500" gives 16.0, which shows as "16.00". A
        // multiplier of 1000 or more shows no decimals.
        double boostMultiplier = Float.parseFloat(boost) / 100.0 + 1.0;
        int boostWhole = (int) boostMultiplier;
        boostValue.setText(String.format(Locale.US, boostWhole < 10 ? "%.3f" : boostWhole < 100 ? "%.2f" : boostWhole < 1000 ? "%.1f" : "%.0f",
                Double.valueOf(boostMultiplier)));
        // Only an empty crossedBoostPercent skips this block. Otherwise the current boost and its
        // "x" turn green and the crossed value is shown struck through with the same width rules.
        if (!crossedBoost.isEmpty()) {
            TextView crossedBoostValue = boostPanel.findViewById(R.id.faucet_boost_value_crossed);
            TextView boostX = boostPanel.findViewById(R.id.faucet_boost_x);
            double crossedMultiplier = Float.parseFloat(crossedBoost) / 100.0 + 1.0;
            int crossedWhole = (int) crossedMultiplier;
            String crossedFormat = crossedWhole < 10 ? "%.3f" : crossedWhole < 100 ? "%.2f" : crossedWhole < 1000 ? "%.1f" : "%.0f";
            Fragment holderFragment = layoutZeroView.homeFragment;
            boostValue.setTextColor(ResourcesCompat.getColor(holderFragment.getResources(), R.color.green, null));
            boostX.setTextColor(ResourcesCompat.getColor(holderFragment.getResources(), R.color.green, null));
            crossedBoostValue.setVisibility(View.VISIBLE);
            crossedBoostValue.setText(String.format(Locale.US, crossedFormat, Double.valueOf(crossedMultiplier)));
            crossedBoostValue.setPaintFlags(crossedBoostValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // A new check replaces the offers (7) and the ad (8) that an earlier one added.
        for (int i = offersAdapter.items.size(); i > 0; i--) removeItemByType(7);
        // Type 8 is removed once. The loop above calls removeItemByType(7) once per item present,
        // which clears every type-7 item because each call removes only the first match.
        removeItemByType(8);
        // other is a JSON array of offers. Each entry needs type, name, desc, icon and click; HTML
        // in name is reduced to plain text. The ad request after the try is sent whenever other is
        // non-empty, even if parsing failed part way.
        if (!other.isEmpty()) {
            // server-provided offers
            try {
                JSONArray adset = new JSONArray(other);
                for (int i = 0; i < adset.length(); i++) {
                    JSONObject instance = adset.getJSONObject(i);
                    String type = instance.getString("type");
                    final List<EventEntry> events = new ArrayList<>();
                    long offerId = 0;
                    String heading = "";
                    String expert = "";
                    String cta = "";
                    String gradient = "";
                    String tag = "";
                    int ends = 0;
                    // adgate entries also need id (a numeric string), needs, support, preview and
                    // an events array. Each event needs id, name and reward. preview and the event
                    // id are only checked for presence; a missing one aborts the rest of the list.
                    if (type.equals("adgate")) {
                        offerId = Long.parseLong(instance.getString("id"));
                        heading = Html.fromHtml(instance.getString("needs")).toString();
                        // adgate specifics
                        expert = instance.getString("support");
                        instance.getString("preview");
                        JSONArray activities = instance.getJSONArray("events");
                        for (int k = 0; k < activities.length(); k++) {
                            JSONObject activity = activities.getJSONObject(k);
                            EventEntry entry = new EventEntry();
                            activity.getString("id");
                            entry.label = activity.getString("name");
                            // reward is a string that must hold an integer. A non-numeric value,
                            // like a non-numeric id above, throws NumberFormatException, which the
                            // JSONException catch below does not handle.
                            entry.amount = Integer.parseInt(activity.getString("reward"));
                            events.add(entry);
                        }
                    } else if (type.equals("custom")) {
                        cta = instance.getString("reward");
                        // custom specifics
                        if (instance.has("gradient")) gradient = instance.getString("gradient");
                        if (instance.has("tag")) tag = instance.getString("tag");
                        ends = instance.optInt("ends", 0);
                    }
                    // fromHtml reduces the markup to plain text, e.g. "&amp;" becomes "&".
                    String title = Html.fromHtml(instance.getString("name")).toString();
                    String body = Html.fromHtml(instance.getString("desc")).toString();
                    String img = instance.getString("icon");
                    String main = instance.getString("click");

                    // A custom offer goes right after the first type-2 card. Because each one is
                    // inserted at that same position, custom offers A then B end up ordered 2, B,
                    // A. Without a type-2 card the custom offer is not shown.
                    if (type.equals("custom")) {
                        for (int position = 0; position < offersAdapter.items.size(); position++) {
                            HomeItem homeItem = (HomeItem) offersAdapter.items.get(position);
                            if (homeItem.type == 2) {
                                OfferLink offerLink = new OfferLink(type, offerId, title, heading, body, img, main, expert, events, cta, gradient, tag, ends);
                                offersAdapter.addItem(position + 1, offerLink);
                                break;
                            }
                        }
                    } else {
                        // adgate and any other type are appended at the end of the list in server
                        // order.
                        OfferLink offerLink = new OfferLink(type, offerId, title, heading, body, img, main, expert, events, cta, gradient, tag, ends);
                        int size = offersAdapter.items.size();
                        offersAdapter.items.add(offerLink);
                        offersAdapter.notifyItemInserted(size);
                    }
                }
            } catch (JSONException jse) {
                // A malformed entry stops the loop. Offers already inserted stay, and later
                // entries are skipped.
                ServerApi.sendErrorReport(AppLog.newLogBuilder(2, "ERROR: ").append(jse.getMessage()).toString());
            }
            // Requests the home ad after the offers; the response goes to ServerResponseCallback
            // variant 2.
            new ApiRequest("/getdata", "data=requestad,home", 42, new ServerResponseCallback(this, 2), 0).execute(0);
        }

        // headerView
        BalanceViewHolder levelHolder = headerView;
        levelHolder.level = lvl;
        levelHolder.levelProgressBar.setProgress(progress);
        levelHolder.levelText.setText(String.format(Locale.US, "LVL %d", Integer.valueOf(lvl)));
        int poolColor;
        // pl picks the color for the pool icon and percentage. 0–20 uses red2, 21–60 uses
        // color_layout_background2, 61–89 uses green_color, and 90 or more uses gold. For example,
        // 75 is green and 90 is gold.
        if (poolPl <= 20) {
            poolColor = R.color.red2;
        } else if (poolPl <= 60) {
            poolColor = R.color.color_layout_background2;
        } else if (poolPl < 90) {
            poolColor = R.color.green_color;
        } else {
            poolColor = R.color.gold;
        }
        Fragment headerFragment = levelHolder.homeFragment;
        levelHolder.poolIcon.setColorFilter(ContextCompat.getColor(headerFragment.getContext(), poolColor), PorterDuff.Mode.SRC_IN);
        TextView poolPercentText = levelHolder.poolPercentText;
        poolPercentText.setTextColor(ContextCompat.getColor(headerFragment.getContext(), poolColor));
        poolPercentText.setText(String.format(Locale.US, "%d%%", Integer.valueOf(poolPl)));

        // pool
        PoolViewHolder poolHolder = poolView;
        Fragment poolFragment = poolHolder.fragment;
        TextView poolTitle = poolHolder.nameView;
        TextView poolStatus = poolHolder.statusView;
        TextView poolAmount = poolHolder.centerView;
        Button claimButton = poolHolder.claimButton;
        WaterWaveView waveView = poolHolder.waveView;
        // With no pool, the title, status and claim button are hidden. The wave is emptied, and
        // emptyPool is shown large in gold.
        if (pool == null) {
            poolTitle.setVisibility(View.GONE);
            poolStatus.setVisibility(View.GONE);
            claimButton.setVisibility(View.GONE);
            waveView.setProgress(0);
            poolAmount.setText(emptyPool);
            poolAmount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            poolAmount.setTextColor(ResourcesCompat.getColor(poolFragment.getResources(), R.color.gold, null));
            poolHolder.itemView.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(poolHolder, 19));
        } else {
            String rewardText = AppLog.join("", pool.reward);
            int amount = pool.amount;
            int capacity = pool.capacity;
            // The fill percent is stored back into the pool and truncated. For example, amount 30
            // of capacity 120 gives 25. With capacity 0 the float division gives NaN for amount 0,
            // which casts to 0, or infinity otherwise, which casts to Integer.MAX_VALUE.
            waveView.setProgress(pool.progress = (int) ((float) amount / capacity * 100.0F));
            poolTitle.setText(String.format(Locale.US, "%s +%s", pool.name, rewardText));
            poolAmount.setText(String.format(Locale.US, "%d", Integer.valueOf(amount)));
            // A pool counts as enabled only while it is not yet full. A full or disabled pool
            // shows "Pool disabled" and keeps the previous status color.
            if (pool.enabled && amount < capacity) {
                poolStatus.setText("\u2705 Pool enabled");
                poolStatus.setTextColor(ResourcesCompat.getColor(poolFragment.getResources(), R.color.blue2, null));
            } else {
                poolStatus.setText("Pool disabled");
            }
            // The four color strings go to Color.parseColor, which throws IllegalArgumentException
            // for a malformed value. parseOfferConfig's defaults avoid this only when a key is
            // absent.
            poolTitle.setTextColor(Color.parseColor(pool.textColor));
            waveView.setFrontWaveColor(Color.parseColor(pool.frontColor));
            waveView.setBehindWaveColor(Color.parseColor(pool.behindColor));
            waveView.setBorderColor(Color.parseColor(pool.borderColor));
            // A full pool shows the claim button, and both the button and the card use
            // HomeClickListener2 (modes 0 and 1). Otherwise the button is hidden and the card uses
            // mode 2.
            if (amount >= capacity) {
                claimButton.setVisibility(View.VISIBLE);
                claimButton.setText(String.format(Locale.US, "CLAIM +%s", rewardText));
                claimButton.setOnClickListener(new HomeClickListener2(poolHolder, pool, 0));
                poolHolder.itemView.setOnClickListener(new HomeClickListener2(poolHolder, pool, 1));
            } else {
                claimButton.setVisibility(View.GONE);
                poolHolder.itemView.setOnClickListener(new HomeClickListener2(poolHolder, pool, 2));
            }
        }

        // level button stroke animation
        if (showLevelPlay) {
            BalanceViewHolder strokeHolder = headerView;
            // The level button's background must be a StateListDrawable whose first child is a
            // GradientDrawable; any other drawable makes these casts throw ClassCastException.
            Drawable background = (StateListDrawable) strokeHolder.itemView.findViewById(R.id.button_level_stroke).getBackground();
            if (background != null) {
                // Obtener el GradientDrawable que está en el estado por defecto
                GradientDrawable gradientDrawable = (GradientDrawable) ((DrawableContainer.DrawableContainerState) background
                        .getConstantState()).getChildren()[0];

                if (gradientDrawable != null) {
                    // Colores para interpolar
                    int startColor = Color.YELLOW;
                    int endColor = ResourcesCompat.getColor(strokeHolder.homeFragment.getResources(), R.color.colorOfferwallButtonStroke, null);

                    // Crear un ValueAnimator para animar el color
                    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
                    // The animation takes 250 ms each way and repeats forever in REVERSE mode, so
                    // the stroke pulses between yellow and colorOfferwallButtonStroke until the
                    // next one replaces it or the fragment detaches.
                    if (levelStrokeAnimator != null) {
                        levelStrokeAnimator.cancel();
                    }
                    // The reference is kept so the next bind and onDetach can stop this infinite
                    // animation.
                    levelStrokeAnimator = colorAnimation;
                    colorAnimation.setDuration(250); // Duración de la animación
                    colorAnimation.setRepeatCount(ValueAnimator.INFINITE);
                    colorAnimation.setRepeatMode(ValueAnimator.REVERSE);

                    // Añadir un listener para actualizar el color del trazo
                    colorAnimation.addUpdateListener(new StrokeColorListener(gradientDrawable, 0));
                    colorAnimation.start();
                }
            }
        }

        // show main layout on final
        showMainLayout2();
    }

    /**
     * Shows a 5x5 button grid built from requestCode, with an equation prompt above it. code "0"
     * shows params as text, and code "1" shows params as an image. The tapped button goes to
     * ActionClickListener along with code, id and the grid. If the view is gone, it only reports
     * and returns.
     */
    public final void showCaptcha(final String id, String requestCode, final String params, String code) {
        View root = getView();
        if (root == null) {
            new ServerApi(2);
            ServerApi.sendErrorReport("solveCaptcha getView is null for captcha type + " + code);
            return;
        }
        // The grid has 25 cells, one character each, so any other length throws.
        if (requestCode.length() != 25) throw new RuntimeException();
        ImageView code1Text = root.findViewById(R.id.image_solve_captcha);
        TextView code0Text = root.findViewById(R.id.text_solve_captcha);
        // For any code other than "0" or "1", the prompt text and image keep whatever an earlier
        // call left.
        if (code.equals("0")) {
            code0Text.setText("Solve equation:  " + params);
            code1Text.setVisibility(View.GONE);
        } else if (code.equals("1")) {
            code0Text.setText("Solve equation:");
            code1Text.setVisibility(View.VISIBLE);
            ByteArrayInputStream byteArrayInputStream;
            ByteArrayOutputStream byteArrayOutputStream;
            byte[] inp = null;
            // the image arrives compressed; inflate it into one grey byte per pixel
            try {
                // params is decoded by BitmapUtils.decode and then zlib-inflated in 1024-byte
                // chunks until read returns -1. Any failure sends a report and rethrows as
                // RuntimeException.
                inp = BitmapUtils.decode(params);
                byteArrayInputStream = new ByteArrayInputStream(inp);
                InflaterInputStream decompressStream = new InflaterInputStream(byteArrayInputStream);
                byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] bbuf = new byte[1024];
                while (true) {
                    int len = decompressStream.read(bbuf, 0, 1024);
                    if (len == -1) break;
                    byteArrayOutputStream.write(bbuf, 0, len);
                }
                byteArrayOutputStream.flush();
                inp = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                decompressStream.close();
                byteArrayInputStream.close();
            } catch (Exception e) {
                ServerApi.sendErrorReport(AppLog.newLogBuilder(2, "Error on decoding bitmap: ").append(e.getMessage()).toString());
                throw new RuntimeException(e.getMessage());
            }
            // expand each inverted grey byte into an opaque RGBA pixel
            byte[] bitmapBuffer = new byte[inp.length * 4];
            for (int i = 0; i < inp.length; i++) {
                byte color = (byte) ~inp[i];
                bitmapBuffer[i * 4 + 2] = color;
                bitmapBuffer[i * 4 + 1] = color;
                bitmapBuffer[i * 4] = color;
                bitmapBuffer[i * 4 + 3] = (byte) (0xff & 0xff);
            }
            // 100x70 is 7000 pixels, so the buffer must hold at least 28 000 bytes.
            // copyPixelsFromBuffer throws when it holds fewer, which means the inflated image
            // needs at least 7000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(100, 70, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(bitmapBuffer));
            code1Text.setImageBitmap(bitmap);
        }

        // k walks requestCode row by row and also becomes the button id. For example, the third
        // row, second column is k = 11.
        int k = 0;
        LinearLayout captchaLayout2 = root.findViewById(R.id.layout_captcha_grid);
        captchaLayout2.removeAllViews();
        captchaLayout2.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < 5; i++) {
            LinearLayout newRow = new LinearLayout(getActivity());
            newRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < 5; j++) {
                Button button = new Button(getActivity());
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setMargins(10, 10, 10, 10);
                layout.weight = 1;
                button.setLayoutParams(layout);
                String captchaSymbol = " ";
                // 'x' leaves the button blank. The letters a–f show as 10–15, so 'c' shows "12".
                if (requestCode.charAt(k) != 'x') {
                    captchaSymbol = String.valueOf(requestCode.charAt(k));
                    // hex digits above 9 are shown as numbers
                    if (captchaSymbol.equals("a")) captchaSymbol = "10";
                    else if (captchaSymbol.equals("b")) captchaSymbol = "11";
                    else if (captchaSymbol.equals("c")) captchaSymbol = "12";
                    else if (captchaSymbol.equals("d")) captchaSymbol = "13";
                    else if (captchaSymbol.equals("e")) captchaSymbol = "14";
                    else if (captchaSymbol.equals("f")) captchaSymbol = "15";
                }
                button.setText(captchaSymbol);
                button.setTextColor(getResources().getColor(R.color.white));
                button.setId(k);
                button.setBackgroundResource(R.drawable.button_captcha);
                final String currentId = code;
                View.OnClickListener clickListener = new ActionClickListener(this, currentId, id, captchaLayout2, 3);
                button.setOnClickListener(clickListener);
                newRow.addView(button);
                k++;
            }
            captchaLayout2.addView(newRow);
        }
        // Switches to the captcha pane only after the grid is filled.
        captchaLayout.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        offersRecycler.setVisibility(View.GONE);
        long currentTime = System.currentTimeMillis();
    }

    /**
     * The action, nonce and result are put into the form body as given, without encoding. The
     * response goes to FragmentCallback variant 1.
     */
    public final void sendAttributionResult(int action, String nonce, String result) {
        String data = "action=" + action + "&source=send&nonce=" + nonce + "&result=" + result;
        new ApiRequest("/attresult", data, 44, new FragmentCallback(this, 1), 0).execute(0);
    }

    /**
     * When playing is true, the progress pane is shown first. The request body carries the offer
     * id, vpn as 1 or 0 and the screen code, for example "offer=4&vpn=0&sc=...". GetOfferListener
     * receives id and playing with the response.
     */
    public final void loadOffer(final int id, boolean playing) {
        if (playing) showProgressLayout();
        int useVPN = BitmapUtils.isVpnActive(getContext()) ? 1 : 0;
        String attCode = BitmapUtils.getScreenCode(getContext());
        String postData = String.format(Locale.US, "offer=%d&vpn=%d&sc=%s", id, useVPN, attCode);
        new ApiRequest("/getoffer", postData, 45, new androidx.appcompat.widget.GetOfferListener(this, id, playing), 0).execute(0);
    }

    /**
     * Nothing happens unless the fragment is visible. errorCode must be numeric, or parseInt
     * throws NumberFormatException. 8 opens the busy dialog, 9 opens the old-version dialog, and
     * any other code shows a red five-second snackbar.
     */
    public final void handleServerError(final String errorCode) {
        if (!isVisible()) return;
        final int code = Integer.parseInt(errorCode);
        if (code == 8) {
            showServerBusyDialog();
        } else if (code == 9) {
            showOldVersionDialog();
        } else {
            SnackbarBuilder snackbar = SnackbarBuilder.create(getActivity());
            snackbar.setTitle("ERROR");
            snackbar.setMessage("Error: " + errorCode + " Please contact support@faucet.example");
            snackbar.setClickable();
            snackbar.setDuration(5000L);
            snackbar.setShadow();
            snackbar.setColor(R.color.red);
            snackbar.show();
        }
    }

    /**
     * Every fifth faucet claim first shows the loaded AppLovin interstitial; the count starts again
     * once one is shown. The ad holders exist once the ads were set up for a rewarded video.
     */
    public final void maybeShowInterstitial() {
        PreferencesStore prefs = PreferencesStore.getInstance();
        AppLovinInitializer ads = App.instance.getDependencies();
        IncentivizedAdHolder holder = ads.configured ? (IncentivizedAdHolder) ads.adHolders.get(0) : null;
        // The ad shows only when all three conditions hold: the count is at least 5, the holder
        // exists, and its ad is ready. Otherwise nothing changes here.
        if (prefs.getInt("clicksBetweenAd", 0) >= 5 && holder != null && holder.incentivized.isAdReadyToDisplay()) {
            prefs.putInt(0, "clicksBetweenAd");
            holder.incentivized.show(getActivity(), null, null, null, null);
        }
    }

    /**
     * Sends the device info plus the screen size, for example "…,1080x2400". The response goes to
     * ServerResponseCallback variant 1.
     */
    public final void sendCustomerData() {
        String data = AppLog.concat("cust=", BitmapUtils.getDeviceInfo() + "," + screenWidth + "x" + screenHeight);
        new ApiRequest("/send", data, 3, new ServerResponseCallback(this, 1), 0).execute(0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled. Request codes 654, 4651 and 4812 are read from
        // data's extras, so data must be non-null for them.
        if (resultCode == Activity.RESULT_OK) {
            // An "action" of "main" rebuilds the views and list with bindViews. "finish", or an
            // empty or missing action, closes the activity; any other action does nothing.
            if (requestCode == 654) {
                final String action = data.getStringExtra("action");
                if (action != null && !action.isEmpty()) {
                    if (action.equals("main")) {
                        bindViews();
                    } else if (action.equals("finish")) {
                        getActivity().finish();
                    }
                } else {
                    getActivity().finish();
                }
            } else if (requestCode == 4651) {
                // A "goback" extra shows the progress pane and sends a fresh check request.
                // Otherwise an "onaccountupgrade" local broadcast is sent to listeners in the app.
                if (data.hasExtra("goback")) {
                    showProgressLayout();
                    HomeResponseHandler responseHandler = new HomeResponseHandler(this);
                    responseHandler.sendCheckRequest(1);
                } else {
                    Intent upgradeIntent = new Intent("onaccountupgrade");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(upgradeIntent);
                }
            } else if (requestCode == 4812) {
                // privonor_accepted is stored before offer 4 is requested with the progress pane.
                PreferencesStore.getInstance().putInt2(1, "privonor_accepted");
                loadOffer(4, true);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // pendingRefresh is consumed once: it is cleared before the check request, so the next
        // resume does not repeat it.
        App app = App.instance;
        if (app.pendingRefresh) {
            app.pendingRefresh = false;
            HomeResponseHandler responseHandler = new HomeResponseHandler(this);
            responseHandler.sendCheckRequest(1);
        }
    }

    /**
     * The response goes to FragmentCallback variant 2.
     */
    public final void loadServeAd() {
        String data = "data=servead";
        new ApiRequest("/getdata", data, 42, new FragmentCallback(this, 2), 0).execute(0);
    }

    public final void loadPopupAd(final String content) {
        // A one-element array gives the request and its KindCallback a shared, mutable progress
        // value.
        final int[] progress = new int[1];
        final String adUrl = AppLog.concat("https://request-global.czilladx.com/serve/native-app.php?z=", com.bumptech.glide.d_2.l(content));

        // Crear la solicitud para obtener el anuncio nativo
        NativeAdRequest nativeAdRequest = new NativeAdRequest(this, adUrl,
                new androidx.fragment.app.KindCallback(17, this, progress),
                new HomeCallbacks(this),
                progress, 1);

        // Añadir la solicitud a la cola
        App.instance.getRequestQueue().add(nativeAdRequest);
    }

    /**
     * A non-empty click URL always wins and the method returns. Otherwise offerId picks an
     * offerwall: 3 and 6 open research walls, 4 opens Playtime, 8 opens another wall, and 9 or 17
     * open one that takes tag. Any other id does nothing.
     */
    public final void handleOfferAction(String offerType, int offerId, String click, String tag) {
        if (!click.isEmpty()) {
            // A URL containing the {GAID} placeholder is handed to a background task, since it
            // cannot be opened as it stands. Any other URL is opened with ACTION_VIEW, which
            // throws ActivityNotFoundException if no app can handle it.
            final boolean hasGAID = click.contains("{GAID}");
            if (hasGAID) {
                AsyncTask.execute(new com.applovin.impl.sdk.UiTask(22, this, click));
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(click));
                startActivity(intent);
            }
            return;
        }
        switch (offerId) {
            case 3:
                ((MainActivity) getActivity()).cpxResearchManager.runTheoremReachOfferwall(new HomeCallbacks(this), offerType);
                break;
            case 4:
                // Playtime opens only when the activity reports it available. A missing activity
                // gives a toast and an error report. PlaytimeNotInitializedException is only
                // logged, while other PlaytimeException failures also show a toast and send a
                // report.
                Activity activity = getActivity();
                if (activity == null) {
                    Toast.makeText(App.instance.getApplicationContext(), "An error has occurred that prevents the operation. If this problem repeats please contact us.", Toast.LENGTH_LONG).show();
                    new ServerApi(2);
                    ServerApi.sendErrorReport("null_activity_in_runPrivonorOfferwall");
                } else if (((MainActivity) getActivity()).playtimeAvailable) {
                    try {
                        activity.startActivity(Playtime.getCatalogIntent(activity));
                        new ServerApi(1);
                        ServerApi.sendDebugLog("PLAYTIME", "usage access: " + App.instance.hasUsageStatsPermission());
                    } catch (PlaytimeNotInitializedException notInitializedException) {
                        AppLog.logError(2, "notInitializedException_in_runPrivonorOfferwall");
                    } catch (PlaytimeException privonorException) {
                        Toast.makeText(App.instance.getApplicationContext(), "Failed to open Playtime offers, if this problem persist please contact us.", Toast.LENGTH_LONG).show();
                        new ServerApi(2);
                        ServerApi.sendErrorReport("PrivonorException_in_runPrivonorOfferwall_" + privonorException.getMessage());
                    }
                } else {
                    new ServerApi(1);
                    ServerApi.sendDebugLog("PLAYTIME", "Can't show Playtime");
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CustomAlertDialog));
                    builder.setTitle("");
                    builder.setMessage("There are no playtime offers at the moment, please try again later.");
                    builder.setPositiveButton("CLOSE", new DismissClickListener(9));
                    builder.show();
                }
                break;
            case 6:
                ((MainActivity) getActivity()).cpxResearchManager.openCpxResearchOfferwall();
                break;
            case 9:
            case 17:
                ((MainActivity) getActivity()).cpxResearchManager.openMyChips(tag);
                break;
            case 8:
                ((MainActivity) getActivity()).cpxResearchManager.runTimewallOfferwall();
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    /**
     * The pressed state is a solid fixed color. The normal state is a top-to-bottom gradient from
     * a fixed dark color to dialogColor, with 10dp corners converted to pixels for the current
     * display. The pressed entry is added first for the reason given in bindViews.
     */
    public final void applyButtonBackground(int dialogColor, View chatButton) {
        // Crear el StateListDrawable
        StateListDrawable stateListDrawable;
        float cornerRadius;

        stateListDrawable = new StateListDrawable();

        // Convertir el radio de esquina en píxeles
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // Definir el estado pressed
        GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                Color.parseColor("#FF516B98"),
                Color.parseColor("#FF516B98")
        });
        pressedDrawable.setCornerRadius(cornerRadius);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        // Definir el estado normal con gradiente
        GradientDrawable originalDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                Color.parseColor("#FF263649"),
                dialogColor
        });
        originalDrawable.setCornerRadius(cornerRadius);
        stateListDrawable.addState(new int[]{}, originalDrawable);

        // Aplicar el drawable al layout
        chatButton.setBackground(stateListDrawable);
    }

    /**
     * Works like applyButtonBackground, except both gradient ends are supplied by the caller.
     * bindHomeData passes colors parsed from the header info JSON.
     */
    public final void applyGradientBackground(View infoView, int startColor, int endColor) {
        StateListDrawable stateListDrawable;
        float cornerRadius;

        stateListDrawable = new StateListDrawable();

        // Convertir el radio de esquina en píxeles
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        // Definir el estado pressed
        GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{
                Color.parseColor("#FF516B98"),
                Color.parseColor("#FF516B98")
        });
        pressedDrawable.setCornerRadius(cornerRadius);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);

        // Definir el estado normal con gradiente
        GradientDrawable headerDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{startColor, endColor});
        headerDrawable.setCornerRadius(cornerRadius);
        stateListDrawable.addState(new int[]{}, headerDrawable);

        // Aplicar el drawable al layout
        infoView.setBackground(stateListDrawable);
    }

    /**
     * The positive and negative buttons use OptionsHostClick variants 0 and 1. Cancelling, for
     * example with back, goes to OldVersionCancelListener.
     */
    public final void showOldVersionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CustomAlertDialog));
        builder.setTitle(R.string.old_version_title);
        builder.setMessage(R.string.old_version);
        builder.setPositiveButton("Go to Google Play", new OptionsHostClick(this, 0));
        builder.setNegativeButton("Exit app", new OptionsHostClick(this, 1));
        OldVersionCancelListener cancelListener = new OldVersionCancelListener(this);
        builder.setOnCancelListener(cancelListener);
        builder.show();
    }

    /**
     * Also prunes cards at reveal time. The research card (type 4) is removed unless
     * hasPendingOffers is set and the client has at least one survey. The Playtime card (type 5)
     * is removed when mainLayoutReady is false.
     */
    public final void showMainLayout2() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) return;
        // The main layout is revealed only when mainLayoutReady is false or Playtime's init has ended.
        // Otherwise this retries after a second and leaves the current pane in place.
        if (mainLayoutReady && !activity.playtimeInitDone) {
            // check again later
            final int delay = 1000;
            // The retry is posted on rootLayout, so it runs on the UI thread; each try that still
            // finds init unfinished schedules another.
            rootLayout.postDelayed(new DelayedAction(this, 1), delay);
        } else {
            offersRecycler.setVisibility(View.VISIBLE);
            captchaLayout.setVisibility(View.GONE);
            messageLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // A null research client counts as having no surveys.
            if (!hasPendingOffers) {
                removeItemByType(4);
            } else {
                CpxResearchClient client = ((MainActivity) getActivity()).cpxResearchManager.getCpxResearch();
                if (client == null || client.surveys.size() <= 0) {
                    removeItemByType(4);
                }
            }

            if (!mainLayoutReady) {
                removeItemByType(5);
            } else if (((MainActivity) getActivity()).playtimeAvailable) {
                AppLog.logInfo(1, "PLAYTIME", "showMainLayout() Playtime is visible");
                try {
                    // A visible Playtime card sends user event 14; a not-initialized SDK is only
                    // logged.
                    Playtime.sendUserEvent(getActivity(), 14, null);
                } catch (PlaytimeNotInitializedException e) {
                    AppLog.logInfo(1, "PLAYTIME", "showMainLayout() Playtime should be visible, but somehow not initialized!");
                }
            }
        }
    }

    public final void showServerBusyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.CustomAlertDialog));
        builder.setTitle(R.string.server_busy_title);
        builder.setMessage(R.string.server_busy_message);
        builder.setPositiveButton("OK", new DismissClickListener(8));
        builder.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A registration is cleared only if it is still this fragment's own object, so a newer
        // fragment's listener is not removed.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            if (activity.offerwallHelper == ownHelper) activity.offerwallHelper = null;
            if (activity.cpxResearchManager.listener == ownListener) activity.cpxResearchManager.listener = null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The faucet claim and quest countdowns and the level stroke animation are stopped on
        // detach, so they stop updating views of a detached fragment.
        if (dailyQuestsView != null && dailyQuestsView.countdownTimer != null) {
            dailyQuestsView.countdownTimer.cancel();
        }
        if (levelStrokeAnimator != null) {
            levelStrokeAnimator.cancel();
            levelStrokeAnimator = null;
        }
        FaucetClaimViewHolder claimHolder = this.faucetClaimView;
        if (claimHolder != null) {
            CountDownTimer timer = claimHolder.countDownTimer;
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    /**
     * Removes only the first item of the given type and notifies the adapter, so callers loop when
     * several may exist. Every entry is cast to HomeItem, so the list may hold only HomeItem
     * instances, offer links included. An absent type is a no-op.
     */
    public final void removeItemByType(int type) {
        for (int i = 0; i < offersAdapter.items.size(); i++) {
            HomeItem homeItem = (HomeItem) offersAdapter.items.get(i);
            if (homeItem.type == type) {
                offersAdapter.items.remove(i);
                offersAdapter.notifyItemRemoved(i);
                return;
            }
        }
    }

}

package com.dorvefen.privevo;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.PostedTask;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.impl.a.a.IndexedClickListener;
import com.dorvefen.privevo.game.BaseFragment;
import com.dorvefen.privevo.home.HomeFragment;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import app.backend.InitTask;
import app.cpx.CpxResearchClient;
import app.dispatch.OptionsHost;
import app.dispatch.SwitchingBroadcastReceiver;
import app.leaderboard.LeaderboardFragment;
import app.profile.ProfileFragment;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.InstallReferrerHandler;
import app.privevo.ui.OfferwallListener;
import app.privevo.ui.OfferwallManager;
import app.privevo.ui.PlaytimeInitListener;
import app.privevo.ui.PlaytimeListener;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.PromoCodeFragment;
import app.privevo.ui.ResultCallback;
import app.privevo.ui.Utils;
import app.survey.SurveyExitDialog;
import app.survey.WidgetStyle;
import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeOptions;
import app.privevo.ui.AlertDialogBuilder;

/**
 * The main screen: toolbar, navigation drawer and frame_layout, which hosts every top-level screen.
 * Its statics sign the server requests and hold the server address that relative paths go to.
 */
public class MainActivity extends OptionsHost {

    private static String serverHost = "backend.example";
    private static String serverPort = "";

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public View notificationButton;
    public String cachedText = "";
    public ResultCallback offerwallHelper;
    public OfferwallManager cpxResearchManager;
    public boolean playtimeInitialized;
    public boolean playtimeInitError;
    public boolean playtimeAvailable;
    public boolean playtimeIdMissing;
    public boolean playtimeInitDone;
    private SwitchingBroadcastReceiver receiver;

    /** The sec value of a signed request: tied to the account id, the client version and the endpoint key. */
    public static String getSecret(int delta, String id, int version, int key) {
        return sha256(id + "|" + version + "|" + key + "|" + delta).substring(0, 32);
    }

    /** The h value: a digest of the path and query up to and including v=. */
    public static String getHash(String pathAndQuery) {
        return sha256(pathAndQuery).substring(0, 32);
    }

    /** A stable UUID-shaped stand-in for the account id, handed to third parties. */
    public static String obfuscateId(String id) {
        return UUID.nameUUIDFromBytes(("privevo:" + id).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static void updateIp(String ip) {
        serverHost = ip;
    }

    public static void updateTarget(String portSuffix) {
        serverPort = portSuffix;
    }

    /** Relative paths go to the app's server; absolute addresses stay as they are. */
    public static String resolveUrl(String url) {
        return url.startsWith("/") ? "https://" + serverHost + serverPort + url : url;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        notificationButton = findViewById(R.id.notification_button);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(navigationView));
        navigationView.setNavigationItemSelectedListener(new PlaytimeListener(this));
        PreferencesStore prefs = PreferencesStore.getInstance();
        navigationView.getMenu().findItem(R.id.nav_promo).setVisible(
                prefs.getBoolean("promomenu", false) && prefs.getLong("promomenu_expire", 0L) > System.currentTimeMillis());
        notificationButton.setOnClickListener(new IndexedClickListener(this, 8));

        receiver = new SwitchingBroadcastReceiver(this, 3);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"eventname", "promocode", "reward", "ad_reward", "invalidateDrawer"}) {
            filter.addAction(action);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        AsyncTask.execute(new PostedTask(this, 22));
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new app.ui.CallbackRouter(prefs, 0));
        if (prefs.getInt("notif", 1) == 1) {
            FirebaseMessaging.getInstance().subscribeToTopic("all").addOnCompleteListener(new app.callback.CallbackRouter(11));
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("all").addOnCompleteListener(new app.callback.CallbackRouter(12));
        }

        // Until the server has attributed the install (refregistered), the Play Store's install
        // referrer is sent to it.
        if (prefs.getInt("refregistered", 0) != 1) {
            InstallReferrerHandler referrer = new InstallReferrerHandler();
            referrer.client = InstallReferrerClient.newBuilder(this).build();
            referrer.client.startConnection(referrer);
        }

        cpxResearchManager = new OfferwallManager(this);
        // The CPX Research client of this user, for the survey wall and the survey cards of home.
        CpxResearchClient cpx = new CpxResearchClient(new SurveyExitDialog(Utils.getNewId(), new WidgetStyle()));
        cpx.listeners.add(new OfferwallListener(cpxResearchManager));
        cpxResearchManager.setCpxResearch(cpx);
        cpx.requestSurveyUpdate();
        initPlaytime();
        selectDrawerItem(navigationView.getMenu().getItem(0));
        if (savedInstanceState == null) {
            handleExtras(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleExtras(intent);
    }

    /**
     * A tapped push message's data (forwarded by the splash screen) goes the way the same message
     * goes while the app is open; "alertmessage" is shown in a dialog.
     */
    private void handleExtras(Intent intent) {
        String alert = intent.getStringExtra("alertmessage");
        if (alert != null) {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setMessage(alert);
            dialog.show();
        }
        String req = intent.getStringExtra("req");
        if ("2".equals(req)) {
            startActivity(new Intent(this, VPNActivity.class));
        } else if ("1".equals(req) || "3".equals(req) || "4".equals(req)) {
            String action = "3".equals(req) ? "reward" : "4".equals(req) ? "ad_reward" : intent.hasExtra("promocode") ? "promocode" : "eventname";
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(action).putExtras(intent));
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    public boolean selectDrawerItem(MenuItem item) {
        Fragment fragment;
        String title;
        int id = item.getItemId();
        if (id == R.id.nav_offerwalls) { fragment = new OfferwallsFragment(); title = "Offerwalls"; }
        else if (id == R.id.nav_tasks) { fragment = new TasksFragmentHolder(); title = "Tasks"; }
        else if (id == R.id.nav_leaderboard) { fragment = new LeaderboardFragment(); title = "Leaderboard"; }
        else if (id == R.id.nav_withdraw) { fragment = new WithdrawFragment0(); title = "Withdraw"; }
        else if (id == R.id.nav_referral) { fragment = new AffiliateFragment(); title = "Referral"; }
        else if (id == R.id.nav_history) { fragment = new HistoryFragment(); title = "History"; }
        else if (id == R.id.nav_faq) { fragment = new FaqFragment(); title = "FAQ"; }
        else if (id == R.id.nav_promo) { fragment = new PromoCodeFragment(); title = "Promo code"; }
        else if (id == R.id.nav_nanoswap) { fragment = new NanoSwapFragment(); title = "Nano swap"; }
        else if (id == R.id.nav_settings) { fragment = new SettingsFragment(); title = "Settings"; }
        else if (id == R.id.nav_game) { fragment = new BaseFragment(); title = "Game"; }
        else { fragment = new HomeFragment(); title = "PriveVo"; }
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fm);
        transaction.i(R.id.frame_layout, fragment, null);
        transaction.e(false);
        drawerLayout.findViewById(R.id.frame_layout).setBackgroundResource(R.drawable.layout_background_main);
        setToolbarTitle(title);
        item.setChecked(true);
        drawerLayout.closeDrawer(navigationView);
        return true;
    }

    public void showPromoMenu() {
        navigationView.getMenu().findItem(R.id.nav_promo).setVisible(true);
    }

    public void initPlaytime() {
        String userId = PreferencesStore.getInstance().getString("id", "");
        Playtime.setCatalogListener(new PlaytimeListener(this));
        InitTask.init2(this, "PLAYTIME_SDK_HASH", new PlaytimeOptions().setUserId(userId), new PlaytimeInitListener(this, userId));
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // The game's navigation host stacks the game's screens in its own fragment manager.
        FragmentManager game = shown instanceof BaseFragment ? shown.getChildFragmentManager().findFragmentById(R.id.game_nav_host).getChildFragmentManager() : null;
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawer(navigationView);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            if (shown instanceof ProfileFragment) toolbar.setTitle(((ProfileFragment) shown).previousTitle);
            // Settings, back on top, reloads if the screen over it changed a setting.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("reloadsettings2"));
        } else if (game != null && game.getBackStackEntryCount() > 0) {
            game.popBackStack();
        } else if (!(shown instanceof HomeFragment)) {
            selectDrawerItem(navigationView.getMenu().getItem(0));
        } else {
            AlertDialogBuilder dialog = new AlertDialogBuilder(this);
            dialog.setMessage("Do you want to exit?");
            dialog.setPositiveButton("Exit", new ClickHandler(4, this, dialog));
            dialog.show();
        }
    }
}

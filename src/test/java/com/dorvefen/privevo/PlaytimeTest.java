package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.webkit.WebResourceResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.backend.BackPressHandler;
import app.backend.InitTask;
import app.backend.OfferwallWebViewClient;
import app.provider.ConfigValues;
import app.dispatch.AlertBuilder;
import app.privevo.ui.PlaytimeInitListener;
import app.privevo.ui.PreferencesStore;
import app.textio.BaseModel;
import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeOptions;
import io.privonor.sdk.internal.AppTrackingJob;
import io.privonor.sdk.internal.PrivonorActivity;
import io.privonor.sdk.internal.SharedPreferencesProvider;
import standin.Backend;
import standin.PlaytimeServer;

/** The Playtime SDK: its init at the start, the consent and the catalog, and playtime tracking against its stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PlaytimeTest {
    private static final String GAME = "com.example.gemquest";
    private Backend.User user;
    private MainActivity main;
    private PlaytimeServer server;

    @Before
    public void started() {
        server = Server.get().backend.area(PlaytimeServer.class);
        user = Ui.signIn();
        main = Ui.main();
        Server.await(() -> main.playtimeInitDone);
    }

    /** The catalog screen as Playtime.getCatalogIntent opens it, once its page is loaded. */
    private PrivonorActivity catalog(Intent intent) {
        PrivonorActivity catalog = Robolectric.buildActivity(PrivonorActivity.class, intent).setup().get();
        Server.await(() -> Shadows.shadowOf(catalog.b).getLastLoadedUrl() != null);
        return catalog;
    }

    private static BackPressHandler page(PrivonorActivity catalog) {
        return (BackPressHandler) Shadows.shadowOf(catalog.b).getJavascriptInterface("Privonor");
    }

    /** The game in the foreground from `from` to `to` minutes from now (in the past), in the device's usage log. */
    private void play(int from, int to) {
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = Shadows.shadowOf(main.getSystemService(UsageStatsManager.class));
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(GAME).setClass(GAME + ".Main")
                .setTimeStamp(now + from * 60_000L).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(GAME).setClass(GAME + ".Main")
                .setTimeStamp(now + to * 60_000L).setEventType(UsageEvents.Event.ACTIVITY_PAUSED).build());
    }

    /** The SDK reads the usage log from this time on ("bg": its first init, then the last usage answer). */
    private void trackedSince(int minutesAgo) {
        ConfigValues values = new ConfigValues(0);
        values.putLong("bg", System.currentTimeMillis() - minutesAgo * 60_000L);
        values.apply(main);
    }

    private void usageAccess(int mode) {
        Shadows.shadowOf(main.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), main.getPackageName(), mode);
    }

    @Test
    public void initRegistersTheSignedInUser() {
        assertTrue(main.playtimeInitialized && main.playtimeAvailable && !main.playtimeIdMissing);
        PlaytimeServer.Player player = server.players.get(SharedPreferencesProvider.getString(main, "f", ""));
        assertEquals(user.id, player.accountId);
        assertEquals("nautri", SharedPreferencesProvider.getString(main, "config_Currency", ""));
        assertTrue(new File(BaseModel.getBundlePath(main), "index.html").exists());
    }

    @Test
    public void unknownKeyFailsInit() {
        InitTask.initialized.set(false);
        main.playtimeInitDone = false;
        InitTask.init2(main, "OTHER_KEY", new PlaytimeOptions().setUserId(user.id), new PlaytimeInitListener(main, user.id));
        Server.await(() -> main.playtimeInitDone);
        assertFalse(main.playtimeAvailable || main.playtimeInitialized);
        assertTrue(SharedPreferencesProvider.getBoolean(main, "w", false));
    }

    @Test
    public void consentThenCatalog() throws Exception {
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_offerwalls));
        Server.await(() -> Ui.current(main) instanceof OfferwallsFragment && Ui.current(main).isVisible());
        OfferwallsFragment walls = (OfferwallsFragment) Ui.current(main);
        // The first time, the Playtime row asks for consent.
        walls.startActivityForResult(new Intent(main, FirstPlaytimeRunActivity.class), 4812);
        Intent consent = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        FirstPlaytimeRunActivity first = Robolectric.buildActivity(FirstPlaytimeRunActivity.class, consent).setup().get();
        first.findViewById(R.id.button).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(first).getResultCode());
        Shadows.shadowOf(main).receiveResult(consent, Activity.RESULT_OK, null);
        assertEquals(1, PreferencesStore.getInstance().getInt("privonor_accepted", 0));

        // The /getoffer answer 39 for offerwall 4 opens the catalog.
        new AlertBuilder(4, 5, walls).onResponse(new JSONObject().put("answer", "39"));
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        while (!PrivonorActivity.class.getName().equals(open.getComponent() == null ? "" : open.getComponent().getClassName())) {
            open = Shadows.shadowOf(main).getNextStartedActivity();
        }
        PrivonorActivity catalog = catalog(open);
        ShadowWebView web = Shadows.shadowOf(catalog.b);
        OfferwallWebViewClient client = (OfferwallWebViewClient) web.getWebViewClient();
        WebResourceResponse index = client.shouldInterceptRequest(catalog.b, web.getLastLoadedUrl());
        assertEquals(200, index.getStatusCode());
        assertTrue(new String(index.getData().readAllBytes(), StandardCharsets.UTF_8).contains("Gem Quest"));
        // The page may send its events to the SDK's server, and nothing else there.
        assertNull(client.shouldInterceptRequest(catalog.b, "https://prod.privonor.zone/v1/user/event"));
        assertEquals(403, client.shouldInterceptRequest(catalog.b, "https://prod.privonor.zone/v1/user/usage").getStatusCode());
        // The page closes the catalog: the offerwalls screen hears of it.
        page(catalog).close();
        Server.await(() -> Server.get().backend.reports.contains("PLAYTIME OfferwallsFragment onOfferwallClosed: offerwall"));
    }

    @Test
    public void playtimeIsReportedAndPaid() throws Exception {
        usageAccess(AppOpsManager.MODE_IGNORED);
        PrivonorActivity catalog = catalog(Playtime.getCatalogIntent(main));
        BackPressHandler page = page(catalog);
        // The page's script saves the catalog's games and asks for the terms.
        page.savePartnerAppsToDatabase(server.campaigns().toString());
        page.acceptTOS(true);
        Server.await(() -> SharedPreferencesProvider.getBoolean(main, "i", false));
        trackedSince(120);
        play(-60, -49);
        // Usage access granted on the settings screen that the page opens.
        page.showUsagePermissionScreen();
        usageAccess(AppOpsManager.MODE_ALLOWED);
        Server.await(() -> user.balance == 200 && "+200 nautri for playing Gem Quest".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The tracking job that init scheduled reads the log again (as when an answer was lost) and
        // finds 10 more minutes: the session sent twice counts once, and no new level is reached.
        assertTrue(main.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .anyMatch(job -> job.getService().getClassName().equals(AppTrackingJob.class.getName())));
        trackedSince(120);
        play(-30, -20);
        Robolectric.buildService(AppTrackingJob.class).create().get().onStartJob(null);
        PlaytimeServer.Player player = server.players.get(SharedPreferencesProvider.getString(main, "f", ""));
        Server.await(() -> player.playtime(GAME) == 21 * 60_000L);
        assertEquals(200, user.balance);
    }

    /** Each time the terms are accepted, every installed partner app with no playtime gets its engagement notification. */
    @Test
    public void eachRunNotifiesTheGamesInstalledSince() throws Exception {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        ShadowNotificationManager notifications = Shadows.shadowOf(main.getSystemService(NotificationManager.class));
        BackPressHandler page = page(catalog(Playtime.getCatalogIntent(main)));
        page.savePartnerAppsToDatabase(server.campaigns().toString());
        // One game installed at a time, the page accepting the terms after each: each run shows the new game's.
        for (PlaytimeServer.Campaign game : server.catalog) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = game.appId;
            Shadows.shadowOf(main.getPackageManager()).installPackage(installed);
            page.acceptTOS(true);
            Server.await(() -> notifications.getNotification(game.appId, game.appId.hashCode() + 4367) != null);
        }
    }

    /** A notification the catalog page posts: a tap on it opens with its own extras, not its action button's. */
    @Test
    public void notificationTapKeepsItsExtras() {
        BackPressHandler page = page(catalog(Playtime.getCatalogIntent(main)));
        page.showNotification(7, "Gem Quest", null, null, "playtime_default", null, "Play now", 0, true, 0, false, 0L, null, 0, false,
                null, null, false, null, true, 0, false, false, 0L, false, 0, 0, 0, null, false,
                "[{\"screen\":\"catalog\"}]", "[{\"icon\":0,\"title\":\"Play\",\"extras\":[{\"screen\":\"game\"}]}]", 0);
        Notification shown = Shadows.shadowOf(main.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("catalog", Shadows.shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("screen"));
        assertEquals("game", Shadows.shadowOf(shown.actions[0].actionIntent).getSavedIntent().getStringExtra("screen"));
    }
}

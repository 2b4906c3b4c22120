package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import com.dorvefen.privevo.home.HomeFragment;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.acra.ACRA;
import org.acra.config.CoreConfiguration;
import org.acra.sender.SendingConductor;
import org.acra.util.IOUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import app.api.ServerApi;
import app.privevo.ui.PreferencesStore;
import standin.Backend;
import standin.Diagnostics;

/** Push messages through the messaging service, the push token, the install referrer and the error and crash reports. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PushTest {
    private Backend.User user;
    private Diagnostics diagnostics;

    /** Before the application starts: App.onCreate points the crash reporter at the server. */
    @BeforeClass
    public static void server() {
        Server.get();
    }

    @Before
    public void signedIn() {
        user = Ui.signIn();
        diagnostics = Server.get().backend.area(Diagnostics.class);
    }

    /** Delivers a push as the system does: the messaging service is started with the message's intent. */
    private static void push(Intent intent) {
        Robolectric.buildService(MessagingService.class, intent).create().startCommand(0, 1).destroy();
    }

    private static void push(String messageId, String... data) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("google.message_id", messageId);
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        push(intent);
    }

    private static Intent nextStarted() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getAllNotifications();
    }

    @Test
    public void eventAndPromoPushes() {
        MainActivity main = Ui.main();
        push("m-1", "req", "1", "msg", "Double rewards today");
        Server.await(() -> main.notificationButton.getVisibility() == View.VISIBLE);
        assertEquals("Double rewards today", main.cachedText);
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_promo).isVisible());

        push("m-2", "req", "1", "promocode", "1", "title", "Promo", "msg", "Code WINTER gives 100 nautri");
        Server.await(() -> main.navigationView.getMenu().findItem(R.id.nav_promo).isVisible());
        assertEquals("Promo. Code WINTER gives 100 nautri", main.cachedText);
    }

    @Test
    public void vpnPushesOpenTheVpnScreen() {
        push("m-3", "req", "2");
        assertEquals(VPNActivity.class.getName(), nextStarted().getComponent().getClassName());
        push("m-4", "req", "100", "channel_id", "vpn", "title", "VPN", "msg", "");
        assertEquals(VPNActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void rewardPushesShowABanner() {
        MainActivity main = Ui.main();
        push("m-5", "req", "3", "title", "Reward", "msg", "You+got+50+nautri");
        Server.await(() -> Ui.withText(main.getWindow().getDecorView(), "You got 50 nautri") != null);
        // In the foreground a reward notification becomes a banner too.
        push("m-6", "req", "100", "channel_id", "reward", "title", "Reward", "msg", "Offer+credited");
        Server.await(() -> Ui.withText(main.getWindow().getDecorView(), "Offer credited") != null);
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void adRewardPushResetsTheOfferwallCounter() {
        MainActivity main = Ui.main();
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_offerwalls));
        Server.await(() -> Ui.current(main) instanceof OfferwallsFragment && Ui.current(main).getView() != null);
        OfferwallsFragment offerwalls = (OfferwallsFragment) Ui.current(main);
        offerwalls.setAdCounterText("3/3");
        offerwalls.updateButtonState(99999999, true);

        push("m-7", "req", "4", "title", "Videos", "msg", "Reward+confirmed", "nextad", "600");
        Server.await(() -> offerwalls.adCounter.equals("0/3"));
        assertEquals("0/3", Ui.text(offerwalls.rewardedAdButton.countText));
        assertEquals(View.VISIBLE, offerwalls.rewardedAdButton.countText.getVisibility());
    }

    @Test
    public void chatRepliesCountAsMentions() {
        push("m-13", "req", "10", "title", "Chat", "msg", "%40you+hello");
        push("m-14", "req", "100", "channel_id", "chat_reply", "title", "Chat", "msg", "hi");
        assertTrue(notifications().isEmpty());
        MainActivity main = Ui.main();
        HomeFragment home = (HomeFragment) Ui.current(main);
        Server.await(() -> home.chatView != null);
        View chat = home.chatView.itemView;
        Server.await(() -> chat.findViewById(R.id.chat_mentions_count).getVisibility() == View.VISIBLE);
        assertEquals("2", Ui.text(chat.findViewById(R.id.chat_mentions_count)));
    }

    @Test
    public void notificationInTheBackgroundOpensTheApp() throws Exception {
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo();
        background.pid = Process.myPid();
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(List.of(background));

        push("m-8", "req", "100", "channel_id", "eventname", "title", "Weekend event", "msg", "Double XP", "reply", "true");
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("eventname", notification.getChannelId());
        assertEquals("Weekend event", notification.extras.getString(Notification.EXTRA_TITLE));

        notification.contentIntent.send();
        Intent tapped = nextStarted();
        assertEquals(SplashScreen.class.getName(), tapped.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreen.class, tapped).setup();
        Server.await(() -> Server.get().backend.notificationEvents.contains("m-8 accepted"));

        // With notifications turned off in the settings nothing is shown.
        PreferencesStore.getInstance().putInt(0, "notif");
        push("m-9", "req", "100", "channel_id", "eventname", "title", "Another", "msg", "Event");
        assertEquals(1, notifications().size());
    }

    @Test
    public void pingAndDebugPushesAreAnswered() {
        push("m-10", "req", "100", "channel_id", "ping", "title", "", "msg", "", "msgid", "p1");
        push("m-11", "req", "100", "channel_id", "other", "title", "Hi", "msg", "Hello", "msgid", "d1", "debug", "true");
        Server.await(() -> diagnostics.pushAnswers.getOrDefault(user.id, List.of()).size() == 2);
        assertTrue(diagnostics.pushAnswers.get(user.id).contains("pong m-10 p1"));
        assertTrue(diagnostics.pushAnswers.get(user.id).contains("notif_debug m-11 d1 1 other"));
    }

    @Test
    public void newTokenIsRegistered() {
        push(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-2"));
        assertEquals(1, PreferencesStore.getInstance().getInt("needupdfiretoken", 0));
        Ui.main();
        Server.await(() -> user.fireToken.equals("token-2") && PreferencesStore.getInstance().getInt("needupdfiretoken", 1) == 0);
    }

    @Test
    public void installReferrerIsSent() throws Exception {
        Backend.User inviter = Server.get().backend.createUser();
        Ui.installedFrom("utm_source=invite&ref=" + inviter.rid);
        Ui.main();
        Server.await(() -> PreferencesStore.getInstance().getInt("refregistered", 0) == 1);
        assertEquals(inviter.rid, diagnostics.referredBy.get(user.id));
        assertEquals(1700000100L, diagnostics.installReferrers.get(user.id).getLong("refinstalltime"));
    }

    @Test
    public void errorAndCrashReportsReachTheServer() throws Exception {
        // A push that lacks a field is dropped with a debug report.
        push("m-12", "req", "3", "msg", "No title");
        ServerApi.sendErrorReport("Something failed");
        Server.await(() -> Server.get().backend.reports.contains(" Something failed")
                && Server.get().backend.reports.stream().anyMatch(r -> r.startsWith("NOTIFICATION Exception: ")));

        // The crash reporter stores the report and schedules its sending; the job sends it.
        ACRA.getErrorReporter().handleSilentException(new IllegalStateException("boom"));
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        Server.await(() -> !jobs.getAllPendingJobs().isEmpty());
        JobInfo job = jobs.getAllPendingJobs().get(0);
        Bundle extras = new Bundle(job.getExtras());
        new SendingConductor(RuntimeEnvironment.getApplication(), IOUtils.INSTANCE.deserialize(CoreConfiguration.class, extras.getString("acraConfig")))
                .sendReports(false, extras);
        JSONObject report = diagnostics.crashReports.stream().filter(r -> r.optString("STACK_TRACE").contains("boom")).findFirst().get();
        assertEquals("com.dorvefen.privevo", report.getString("PACKAGE_NAME"));
    }
}

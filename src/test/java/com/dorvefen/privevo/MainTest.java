package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvefen.privevo.game.BaseFragment;
import com.dorvefen.privevo.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.leaderboard.LeaderboardFragment;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.PromoCodeFragment;

/** The main screen: drawer navigation, push events and the extras it is opened with. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainTest {
    private MainActivity main;

    @Before
    public void signedIn() {
        Ui.signIn();
    }

    private MainActivity open(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Server.await(() -> true);
        return main;
    }

    private Fragment current() {
        return Ui.current(main);
    }

    @Test
    public void drawerOpensEachScreen() {
        open(new Intent());
        Menu menu = main.navigationView.getMenu();
        Object[][] screens = {
                {R.id.nav_offerwalls, OfferwallsFragment.class, "Offerwalls"},
                {R.id.nav_tasks, TasksFragmentHolder.class, "Tasks"},
                {R.id.nav_leaderboard, LeaderboardFragment.class, "Leaderboard"},
                {R.id.nav_withdraw, WithdrawFragment0.class, "Withdraw"},
                {R.id.nav_referral, AffiliateFragment.class, "Referral"},
                {R.id.nav_history, HistoryFragment.class, null},
                {R.id.nav_faq, FaqFragment.class, "FAQ"},
                {R.id.nav_promo, PromoCodeFragment.class, "Promo code"},
                {R.id.nav_nanoswap, NanoSwapFragment.class, "Nano swap"},
                {R.id.nav_settings, SettingsFragment.class, "Settings"},
                {R.id.nav_game, BaseFragment.class, "Worlds"},
                {R.id.nav_home, HomeFragment.class, "PriveVo"},
        };
        for (Object[] screen : screens) {
            main.drawerLayout.openDrawer(main.navigationView);
            assertTrue(main.drawerLayout.isDrawerOpen(main.navigationView));
            main.selectDrawerItem(menu.findItem((Integer) screen[0]));
            Server.await(() -> current() != null && current().getClass() == screen[1] && current().getView() != null);
            if (screen[2] != null) assertEquals(screen[2], main.toolbar.getTitle().toString());
            // History names its age once its list is in; that reply must not land on the next screen.
            if (screen[1] == HistoryFragment.class) Server.await(() -> main.toolbar.getTitle().toString().startsWith("History ("));
            assertTrue(menu.findItem((Integer) screen[0]).isChecked());
            assertFalse(main.drawerLayout.isDrawerOpen(main.navigationView));
        }
        main.selectDrawerItem(menu.findItem(R.id.nav_settings));
        Server.await(() -> current() instanceof SettingsFragment);
        main.onBackPressed();
        Server.await(() -> current() instanceof HomeFragment);
    }

    @Test
    public void eventsFromPushMessages() {
        open(new Intent());
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_promo).isVisible());
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("promocode").putExtra("msg", "Code WINTER gives 100 nautri"));
        Server.await(() -> main.notificationButton.getVisibility() == View.VISIBLE);
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_promo).isVisible());
        assertTrue(PreferencesStore.getInstance().getBoolean("promomenu", false));

        main.notificationButton.performClick();
        Intent news = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("Code WINTER gives 100 nautri", news.getStringExtra("msg"));
        assertEquals(View.GONE, main.notificationButton.getVisibility());

        // The promo menu stays for a day after the message, also in a new main screen.
        assertTrue(open(new Intent()).navigationView.getMenu().findItem(R.id.nav_promo).isVisible());
    }

    @Test
    public void extrasItIsOpenedWith() {
        open(new Intent().putExtra("alertmessage", "Number registered"));
        assertEquals("Number registered", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView20)).getText().toString());

        open(new Intent().putExtra("req", "1").putExtra("msg", "Double rewards today"));
        Server.await(() -> main.notificationButton.getVisibility() == View.VISIBLE);
        assertEquals("Double rewards today", main.cachedText);

        open(new Intent().putExtra("req", "2"));
        Intent started = Shadows.shadowOf(main).getNextStartedActivity();
        // The notification permission request may come first.
        while (started.getComponent() == null) started = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(VPNActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void extrasAreNotHandledAgainAfterARotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("alertmessage", "Number registered")).setup();
        Server.await(() -> true);
        controller.recreate();
        Server.await(() -> true);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(dialog -> dialog.findViewById(R.id.textView20) != null
                && "Number registered".equals(((TextView) dialog.findViewById(R.id.textView20)).getText().toString())).count());
    }
}

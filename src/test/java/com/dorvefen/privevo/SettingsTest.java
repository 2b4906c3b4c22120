package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.account.DeleteAccountFragment;
import app.account.NanoSwapState;
import app.account.UsernameSettingsFragment;
import app.badge.BadgeFragment;
import app.privevo.ui.DebugPreferencesFragment;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ProfileSettingsFragment;
import app.profile.ProfileFragment;
import com.dorvefen.privevo.views.CustomSwitchPreference;
import standin.Backend;

/** Settings, the account screens it opens and the info screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest {
    private Backend.User user;
    private MainActivity main;

    @Before
    public void settingsOpen() {
        user = Ui.signIn();
        user.xp = 450;
        main = Ui.main();
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_settings));
        Server.await(() -> Ui.current(main) instanceof SettingsFragment && screen() != null && Ui.withText(screen(), user.rid) != null);
    }

    private View screen() {
        return Ui.current(main).getView();
    }

    /** Taps the row of the screen that shows this text. */
    private void tap(String text) {
        View view = Ui.withText(screen(), text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void changeEmailWithCode() {
        tap("Email");
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(0, intent.getIntExtra("state", -1));
        EmailActivity email = Robolectric.buildActivity(EmailActivity.class, intent).setup().get();
        email.walletEditText.setText("anna@example.org");
        email.registerEmailButton.performClick();
        Server.await(() -> email.confirmEmailLayout.getVisibility() == View.VISIBLE);
        String code = Server.get().backend.mailedCodes.get("anna@example.org");
        email.codeInput.setText(code.equals("00000000") ? "11111111" : "00000000");
        email.confirmEmailButton.performClick();
        Server.await(() -> email.confirmEmailLayout.getVisibility() == View.VISIBLE && email.mainLayout.getVisibility() == View.GONE);
        assertEquals("", user.email);
        email.codeInput.setText(code);
        email.confirmEmailButton.performClick();
        Server.await(email::isFinishing);
        assertEquals("anna@example.org", user.email);
        assertEquals("anna@example.org", PreferencesStore.getInstance().getString("email", ""));
    }

    @Test
    public void usernameNeedsThreeCharacters() {
        tap("Username");
        Server.await(() -> Ui.current(main) instanceof UsernameSettingsFragment
                && ((UsernameSettingsFragment) Ui.current(main)).usernameLayout.getVisibility() == View.VISIBLE);
        UsernameSettingsFragment username = (UsernameSettingsFragment) Ui.current(main);
        username.usernameInput.setText("ab");
        username.updateButton.performClick();
        assertEquals("Username must have at least 3 characters", Ui.dialogText());
        username.usernameInput.setText("@alice_1");
        username.updateButton.performClick();
        Server.await(() -> "alice_1".equals(user.username) && Ui.dialogText().equals("Your username has been updated."));
        main.onBackPressed();
        Server.await(() -> Ui.current(main) instanceof SettingsFragment && screen() != null && Ui.withText(screen(), "alice_1") != null);
    }

    /** Settings that were left behind hear nothing more of a username change. */
    @Test
    public void settingsLeftBehindHearNoReload() {
        SettingsFragment left = (SettingsFragment) Ui.current(main);
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_home));
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_settings));
        Server.await(() -> Ui.current(main) instanceof SettingsFragment && Ui.current(main) != left && screen() != null);
        tap("Username");
        Server.await(() -> Ui.current(main) instanceof UsernameSettingsFragment
                && ((UsernameSettingsFragment) Ui.current(main)).usernameLayout.getVisibility() == View.VISIBLE);
        UsernameSettingsFragment username = (UsernameSettingsFragment) Ui.current(main);
        username.usernameInput.setText("bob_2");
        username.updateButton.performClick();
        Server.await(() -> Ui.dialogText().equals("Your username has been updated."));
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(left.biometricPending);
    }

    /** The avatar's url waits for its level; from there on the input shows the current one and takes a new one. */
    @Test
    public void avatarWaitsForItsLevel() {
        tap("Profile");
        Server.await(() -> Ui.current(main) instanceof ProfileSettingsFragment && screen() != null);
        tap("Avatar");
        Server.await(() -> Ui.current(main) instanceof NanoSwapState && ((NanoSwapState) Ui.current(main)).contentView.isShown());
        NanoSwapState avatar = (NanoSwapState) Ui.current(main);
        assertEquals("(Lvl 3 required)", Ui.text(avatar.urlInput));
        assertFalse(avatar.urlInput.isEnabled());

        user.xp = 900;
        Server.get().backend.accountSettings.avatars.put(user.id, "https://img.example/me.png");
        main.onBackPressed();
        Server.await(() -> Ui.current(main) instanceof ProfileSettingsFragment && screen() != null);
        tap("Avatar");
        Server.await(() -> Ui.current(main) instanceof NanoSwapState && Ui.current(main) != avatar
                && ((NanoSwapState) Ui.current(main)).contentView.isShown());
        NanoSwapState open = (NanoSwapState) Ui.current(main);
        assertEquals("https://img.example/me.png", Ui.text(open.urlInput));
        open.urlInput.setText("https://img.example/new.png");
        Ui.withText(open.getView(), "SET AVATAR").performClick();
        Server.await(() -> "https://img.example/new.png".equals(Server.get().backend.accountSettings.avatars.get(user.id)));
    }

    @Test
    public void privateProfileAndShowProfile() {
        tap("Profile");
        Server.await(() -> Ui.current(main) instanceof ProfileSettingsFragment && screen() != null);
        tap("Private profile");
        Server.await(() -> user.privateProfile);
        CustomSwitchPreference privacy = ((ProfileSettingsFragment) Ui.current(main)).findPreference("key_private_profile");
        Server.await(() -> !privacy.updating && privacy.switchView.isChecked());
        tap("View my profile");
        Server.await(() -> Ui.current(main) instanceof ProfileFragment);
    }

    @Test
    public void deleteAccount() {
        tap("Delete account");
        Server.await(() -> Ui.current(main) instanceof DeleteAccountFragment
                && Ui.text(((DeleteAccountFragment) Ui.current(main)).infoText).contains("0 nautri"));
        DeleteAccountFragment delete = (DeleteAccountFragment) Ui.current(main);
        delete.deleteButton.performClick();
        Ui.withText(Ui.dialogView(), "Delete").performClick();
        Server.await(() -> Ui.text(delete.infoText).equals("Your account has been deleted."));
        assertFalse(Server.get().backend.users.containsKey(user.id));
        assertEquals(View.GONE, delete.deleteButton.getVisibility());
    }

    @Test
    public void chooseBadge() {
        tap("Badges");
        Server.await(() -> Ui.current(main) instanceof BadgeFragment && Ui.withText(screen(), "Climber") != null);
        View row = (View) Ui.withText(screen(), "Climber").getParent();
        ((CheckBox) row.findViewById(R.id.checkbox_use_badge)).performClick();
        main.onBackPressed();
        Server.await(() -> Server.get().backend.accountSettings.badgesInUse(user)[1] == 2);
        assertEquals(0, Server.get().backend.accountSettings.badgesInUse(user)[0]);
        tap("Profile");
        Server.await(() -> Ui.current(main) instanceof ProfileSettingsFragment && screen() != null);
        tap("View my profile");
        Server.await(() -> Ui.current(main) instanceof ProfileFragment && screen().findViewById(R.id.layout_main).isShown());
        assertTrue(screen().findViewById(R.id.badge).isShown());
    }

    @Test
    public void debugSettingsAfterQuickTaps() {
        for (int i = 0; i < 11; i++) tap("Version");
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap("Version");
        Ui.withText(Ui.dialogView(), "Open").performClick();
        Server.await(() -> Ui.current(main) instanceof DebugPreferencesFragment && screen() != null);
        tap("Old connection method");
        assertTrue(PreferencesStore.getInstance().getBoolean("oldvolley", false));
        assertFalse(PreferencesStore.getInstance().getBoolean("newconnectionmethod", true));
    }

    @Test
    public void vpnFalsePositiveReport() {
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("req", "2")).setup().get();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        VPNActivity vpn = Robolectric.buildActivity(VPNActivity.class, intent).setup().get();
        vpn.findViewById(R.id.text_report_false_proxy_positive).performClick();
        Server.await(() -> Server.get().backend.reports.contains("VPN false proxy positive reported"));
        vpn.findViewById(R.id.button9).performClick();
        assertTrue(vpn.isFinishing());
    }

    @Test
    public void bannedAccountSeesBanScreen() {
        Server.get().backend.accountSettings.ban(user, 90, "Too many accounts on this device.");
        MainActivity banned = Ui.main();
        Server.await(banned::isFinishing);
        Intent intent = Shadows.shadowOf(banned).getNextStartedActivity();
        assertEquals(BanActivity.class.getName(), intent.getComponent().getClassName());
        BanActivity ban = Robolectric.buildActivity(BanActivity.class, intent).setup().get();
        assertEquals("Too many accounts on this device.", Ui.text(ban.findViewById(R.id.textView27)));
        assertTrue(Ui.text(ban.countdownText).startsWith("00:01:"));
        ban.findViewById(R.id.button9).performClick();
        assertEquals(SplashScreen.class.getName(), Shadows.shadowOf(ban).getNextStartedActivity().getComponent().getClassName());
    }
}

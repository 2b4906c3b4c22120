package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.privevo.ui.PreferencesStore;
import standin.Backend;
import standin.StandInServer;

/** Sign up, log in by e-mail code and by Nano deposit, and recreating an account, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeTest {
    private static final String NANO = "nano_1" + "3456789abcdefghijkmnopqrstuwxyz3456789abcdefghijkmnopqrstuw";
    private StandInServer server;
    private WelcomeActivity welcome;

    @Before
    public void open() {
        server = Server.get();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private void click(int id) {
        assertTrue(welcome.findViewById(id).performClick());
    }

    private boolean shown(int id) {
        return welcome.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Where the app keeps its saved ids. */
    private File idFile() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? new File(welcome.getExternalFilesDir(null), ".id") : new File(welcome.getFilesDir(), ".id");
    }

    private String pref(String key) {
        return PreferencesStore.getInstance().getString(key, "");
    }

    /** New user: accept the terms, register with the Play Integrity round trip, store the ids, go to the main screen. */
    @Test
    public void signUp() throws Exception {
        click(R.id.button_new_user);
        ShadowActivity.IntentForResult terms = Shadows.shadowOf(welcome).getNextStartedActivityForResult();
        assertEquals(655, terms.requestCode);
        TermsOfUseActivity termsActivity = Robolectric.buildActivity(TermsOfUseActivity.class, terms.intent).setup().get();
        termsActivity.findViewById(R.id.button6).performClick();
        assertEquals("Please read the Privacy Policy and Terms of Service first", ShadowToast.getTextOfLatestToast());
        ((CheckBox) termsActivity.findViewById(R.id.checkBox3)).setChecked(true);
        termsActivity.findViewById(R.id.button6).performClick();
        Server.await(termsActivity::isFinishing);
        ShadowActivity shadowTerms = Shadows.shadowOf(termsActivity);
        assertEquals(Activity.RESULT_OK, shadowTerms.getResultCode());
        assertEquals("main", shadowTerms.getResultIntent().getStringExtra("action"));

        Shadows.shadowOf(welcome).receiveResult(terms.intent, Activity.RESULT_OK, shadowTerms.getResultIntent());
        Server.await(() -> shown(R.id.layout_loggged_in));
        Backend.User user = server.backend.users.get(pref("id"));
        assertNotNull(user);
        assertTrue(user.attested);
        assertEquals(user.rid, pref("rid"));
        assertEquals(user.rid + "\n" + user.id + "\n", new String(Files.readAllBytes(idFile().toPath())));

        click(R.id.button_home_screen);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    private void enterEmail(String email) {
        click(R.id.button_existing_user);
        click(R.id.button_login_with_email);
        ((EditText) welcome.findViewById(R.id.edit_text_wallet)).setText(email);
        click(R.id.button_login);
        Server.await(() -> shown(R.id.custom_edittext));
    }

    private void enterCode(String code) {
        ((EditText) welcome.findViewById(R.id.edittext)).setText(code);
        click(R.id.button_login);
    }

    /** Existing user: the e-mailed code logs in and the account's ids are stored. */
    @Test
    public void emailLogin() {
        Backend.User user = server.backend.createUser();
        user.email = "ann@mail.example";
        user.verified = 1;
        enterEmail("ann@mail.example");
        enterCode(server.backend.mailedCodes.get("ann@mail.example"));
        Server.await(() -> shown(R.id.layout_loggged_in));
        assertEquals(user.id, pref("id"));
        assertEquals(user.rid, pref("rid"));
        assertEquals("ann@mail.example", pref("email"));
        assertEquals(1, PreferencesStore.getInstance().getInt("verified", 0));
    }

    /** A wrong code keeps the code form and says so; an unknown address gets the server's error. */
    @Test
    public void wrongCodeAndUnknownEmail() {
        server.backend.createUser().email = "bob@mail.example";
        enterEmail("bob@mail.example");
        enterCode("00000000".equals(server.backend.mailedCodes.get("bob@mail.example")) ? "11111111" : "00000000");
        Server.await(() -> "Invalid verification code.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(R.id.custom_edittext));
        assertEquals("", pref("id"));

        welcome.onBackPressed();
        click(R.id.button_existing_user);
        click(R.id.button_login_with_email);
        ((EditText) welcome.findViewById(R.id.edit_text_wallet)).setText("nobody@mail.example");
        click(R.id.button_login);
        Server.await(() -> shown(R.id.layout_enter_email));
        assertEquals("", pref("id"));
    }

    /** Nano address: the deposit page shows amount and QR, and the app polls until the deposit arrives. */
    @Test
    public void nanoLogin() {
        click(R.id.button_existing_user);
        click(R.id.button_login_with_nano_address);
        ((EditText) welcome.findViewById(R.id.edit_text_nano_address)).setText(NANO);
        click(R.id.button_next);
        Server.await(() -> shown(R.id.layout_login_with_nano_address2));
        Backend.NanoLogin pending = server.backend.nanoLogins.values().iterator().next();
        assertEquals(pending.amount + " XNO", ((TextView) welcome.findViewById(R.id.xno_text2)).getText().toString());
        assertEquals(Backend.DEPOSIT_ADDRESS, ((TextView) welcome.findViewById(R.id.nano_address)).getText().toString());
        assertNotNull(((android.widget.ImageView) welcome.findViewById(R.id.qr_code)).getDrawable());
        assertFalse(shown(R.id.layout_loggged_in));

        assertTrue(server.backend.receiveDeposit(NANO, pending.amount));
        Server.await(() -> shown(R.id.layout_loggged_in));
        assertEquals(NANO.substring(5), server.backend.users.get(pref("id")).nano);
    }

    /** A deleted account's next home check offers to recreate it; OK leads to sign-up, which registers anew though ids are saved. */
    @Test
    public void recreateDeletedAccount() throws Exception {
        Backend.User old = Ui.signIn();
        Files.write(idFile().toPath(), (old.rid + "\n" + old.id + "\n").getBytes());
        server.backend.users.remove(old.id); // as Settings' delete account does
        MainActivity main = Ui.main();
        Server.await(() -> Ui.dialogText().equals("This account no longer exists. Please create a new one."));
        Ui.withText(Ui.dialogView(), "OK").performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        WelcomeActivity recreate = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        assertTrue(recreate.findViewById(R.id.button_new_user).performClick());
        Intent terms = Shadows.shadowOf(recreate).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(recreate).receiveResult(terms, Activity.RESULT_OK, new Intent().putExtra("action", "main"));
        Server.await(() -> !pref("id").equals(old.id));
        assertNotNull(server.backend.users.get(pref("id")));
    }
}

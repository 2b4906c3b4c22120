package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.auth.PhoneAuthProvider;

import app.privevo.ui.PreferencesStore;
import app.privevo.ui.WithdrawFragment2;
import standin.Backend;
import standin.WalletArea;

/** Withdrawals, wallet addresses, charity and the phone check that raises the limit, from the drawer. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WithdrawTest {
    private static final String NANO = "nano_1" + "3".repeat(59);
    private Backend.User user;
    private MainActivity main;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        main = Ui.main();
    }

    /** The withdraw hub, its coin rows loaded: Nano, Bitcoin, gift cards, charity. */
    private WithdrawFragment0 hub() {
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_withdraw));
        Server.await(() -> Ui.current(main) instanceof WithdrawFragment0 && ((WithdrawFragment0) Ui.current(main)).coinsLayout != null
                && ((WithdrawFragment0) Ui.current(main)).coinsLayout.getChildCount() == 4);
        return (WithdrawFragment0) Ui.current(main);
    }

    /** The Nano withdraw screen, its form data loaded. */
    private WithdrawFragment nanoForm() {
        hub().coinsLayout.getChildAt(0).performClick();
        Server.await(() -> Ui.current(main) instanceof WithdrawFragment && ((WithdrawFragment) Ui.current(main)).layout0 != null
                && ((WithdrawFragment) Ui.current(main)).withdrawButton.isShown());
        return (WithdrawFragment) Ui.current(main);
    }

    @Test
    public void withdrawalIsSent() {
        user.balance = 300_000;
        Server.get().backend.wallet.addresses(user).put(0, NANO);
        PreferencesStore.getInstance().putBoolean("biometric", true);
        WithdrawFragment form = nanoForm();
        form.withdrawButton.performClick();
        ((EditText) form.getView().findViewById(R.id.amount_nautri)).setText("200000");
        form.getView().findViewById(R.id.button_withdraw).performClick();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Server.await(() -> form.blockText.getVisibility() == View.VISIBLE);
        assertEquals(100_000, user.balance);
        assertEquals(1, user.history.get(0).optInt("s"));
        assertTrue(Ui.text(form.blockText).contains(user.history.get(0).optString("b").substring(0, 8)));
        assertTrue(Ui.text(form.sendText).contains("0.200000"));

        Ui.tap(Ui.history(main, "Withdrawal"), "Withdrawal");
        DialogActivity2 info = Robolectric.buildActivity(DialogActivity2.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(NANO, Ui.text(info.findViewById(R.id.textView_address)));
        assertEquals("200,000 nautri\nexchanged to\n0.200000 XNO", Ui.text(info.findViewById(R.id.textView_amount)));
    }

    @Test
    public void coinWithoutPriceIsListed() {
        Object[] bitcoin = WalletArea.COINS[1];
        bitcoin[3] = "";
        try {
            View row = hub().coinsLayout.getChildAt(1);
            assertEquals("Bitcoin (BTC)", Ui.text(row, R.id.coin_name));
            assertEquals("", Ui.text(row, R.id.coin_network_fee_usd));
            ((CompoundButton) row.findViewById(R.id.switch2)).setChecked(true);
            assertEquals("Moderate", Ui.text(row, R.id.switch_text));
            assertEquals("", Ui.text(row, R.id.coin_network_fee_usd));
        } finally {
            bitcoin[3] = "0.00002";
        }
    }

    @Test
    public void amountUnderTheMinimumIsRefused() {
        user.balance = 50_000;
        Server.get().backend.wallet.addresses(user).put(0, NANO);
        nanoForm().withdrawButton.performClick();
        assertEquals("Insufficient balance. Please collect at least 100000 nautri", Ui.dialogText());
        assertEquals(50_000, user.balance);
        assertTrue(user.history.isEmpty());
    }

    @Test
    public void walletAddressFromSettings() {
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_settings));
        Server.await(() -> Ui.current(main) instanceof SettingsFragment);
        SettingsFragment settings = (SettingsFragment) Ui.current(main);
        settings.onPreferenceTreeClick(settings.findPreference("nano_address_settings"));
        ChangeAddressActivity0 coins = Robolectric.buildActivity(ChangeAddressActivity0.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        Server.await(() -> coins.coinsLayout.getChildCount() == 2);
        coins.coinsLayout.getChildAt(0).performClick();
        Intent editor = Shadows.shadowOf(coins).getNextStartedActivityForResult().intent;
        ChangeAddressActivity change = Robolectric.buildActivity(ChangeAddressActivity.class, editor).setup().get();

        change.walletInput.setText("ban_1" + "3".repeat(59));
        change.loginButton.performClick();
        assertEquals("Invalid Nano account. Nano address starts with prefix 'nano_' or 'xrb_'.", ShadowToast.getTextOfLatestToast());
        change.walletInput.setText(NANO);
        change.loginButton.performClick();
        Server.await(change::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(change).getResultCode());
        assertEquals(NANO, Server.get().backend.wallet.addresses(user).get(0));
    }

    @Test
    public void charityContribution() {
        user.balance = 700_000;
        hub().coinsLayout.getChildAt(3).performClick();
        Server.await(() -> Ui.current(main) instanceof WithdrawFragment2 && ((WithdrawFragment2) Ui.current(main)).optionsLayout != null
                && ((WithdrawFragment2) Ui.current(main)).optionsLayout.getChildCount() == 3);
        WithdrawFragment2 charity = (WithdrawFragment2) Ui.current(main);
        Ui.withText(charity.optionsLayout, "500,000 nautri").performClick();
        Ui.withText(charity.getView(), "CONTRIBUTE").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        Server.await(() -> Ui.dialogText().equals("Withdrawal registered"));
        assertEquals(200_000, user.balance);
        Server.await(() -> Ui.text(charity.infoText).endsWith("You have planted 5 trees so far."));
        Ui.history(main, "Charity withdrawal");
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_settings));
        Server.await(() -> Ui.current(main) instanceof SettingsFragment
                && "5".equals(String.valueOf(((SettingsFragment) Ui.current(main)).findPreference("pref_planted_trees").f())));
    }

    @Test
    public void phoneVerificationRaisesTheLimit() {
        hub().getView().findViewById(R.id.button_increase_limit).performClick();
        Server.await(() -> Ui.current(main) instanceof IncreaseLimitFragment);
        Ui.current(main).getView().findViewById(R.id.task_button).findViewById(R.id.button).performClick();
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        ((com.hbb20.CountryCodePicker) verify.findViewById(R.id.ccp)).setCountryForNameCode("US");
        verify.phoneNumberInput.setText("2015550123");
        verify.sendSmsButton.performClick();
        Server.await(() -> verify.smsCodeLayout.getVisibility() == View.VISIBLE);

        verify.smsCodeInput.setText("x");
        verify.verifyCodeButton.performClick();
        Server.await(() -> verify.smsCodeLayout.getVisibility() == View.VISIBLE && verify.verifyCodeButton.getVisibility() == View.VISIBLE);
        assertEquals(0, user.verified);
        verify.smsCodeInput.setText(PhoneAuthProvider.sentCodes.get(App.instance.getPreferences().endpoint));
        verify.verifyCodeButton.performClick();
        Server.await(verify::isFinishing);
        assertEquals(2, user.verified);
        assertEquals(2, PreferencesStore.getInstance().getInt("verified", 0));
        assertEquals("Number registered", Shadows.shadowOf(verify).getNextStartedActivity().getStringExtra("alertmessage"));
    }
}

package com.dorvefen.privevo;

import static com.dorvefen.privevo.Ui.current;
import static com.dorvefen.privevo.Ui.dialogView;
import static com.dorvefen.privevo.Ui.text;
import static com.dorvefen.privevo.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorvefen.privevo.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.privevo.ui.ClaimAdFragment;
import standin.Backend;
import standin.Faucet;

/** The faucet claim on home: the claim, its captcha, the ban, the reset and the server's refusals. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FaucetTest {
    private Backend backend;
    private Backend.User user;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void signedIn() {
        backend = Server.get().backend;
        user = Ui.signIn();
        user.balance = 1234;
        openHome();
    }

    private void openHome() {
        main = Ui.main();
        home = (HomeFragment) current(main);
        Server.await(() -> text(home.headerView.headerBalanceText).equals(String.format("%,d", user.balance)));
    }

    private void tapClaim() {
        home.faucetClaimView.itemView.findViewById(R.id.button_send_layout).performClick();
    }

    private LinearLayout grid() {
        return home.getView().findViewById(R.id.layout_captcha_grid);
    }

    /** Taps the grid's button at this index. */
    private void answer(int index) {
        grid().findViewById(index).performClick();
    }

    private void solveCaptchaPrompt() {
        Server.await(() -> ShadowDialog.getLatestDialog() != null && withText(dialogView(), "Solve Captcha", Button.class) != null);
        withText(dialogView(), "Solve Captcha", Button.class).performClick();
        Server.await(() -> grid().getChildCount() == 5);
    }

    /** The index of the right or of a wrong answer in the grid the server drew. */
    private int cell(boolean right) {
        Faucet.State s = backend.faucet.state(user);
        char result = Character.forDigit(s.result, 16);
        for (int i = 0; i < 25; i++) if ((s.grid.charAt(i) == result) == right) return i;
        throw new AssertionError();
    }

    private void backHomeAfterClaim(long balance) {
        ClaimAdFragment claim = Ui.claimed(main);
        assertEquals("You won " + Faucet.claimAmount(user) + " nautri!", text(claim.getView().findViewById(R.id.text_claim_amount)));
        // The sponsored ad shows beside the amount.
        assertTrue(claim.adLayout.isShown());
        claim.newUserButton.performClick();
        Server.await(() -> current(main) instanceof HomeFragment && ((HomeFragment) current(main)).headerView != null
                && text(((HomeFragment) current(main)).headerView.headerBalanceText).equals(String.format("%,d", balance)));
        home = (HomeFragment) current(main);
    }

    @Test
    public void claimPaysAndReturnsHomeWithTheTimerRunning() {
        tapClaim();
        long balance = 1234 + Faucet.claimAmount(user);
        backHomeAfterClaim(balance);
        assertEquals(balance, user.balance);
        // The device was proved with an integrity token on the way.
        assertTrue(user.attested);
        Server.await(() -> home.faucetClaimView.remainingSeconds > 0);
        assertNotEquals("FAUCET CLAIM", text(home.faucetClaimView.sendButtonText));
        // A tap while the timer runs claims nothing.
        tapClaim();
        Server.await(() -> true);
        assertEquals(1, backend.faucet.state(user).claims);
    }

    @Test
    public void captchaClaimWithAWrongAnswerFirst() {
        backend.faucet.state(user).claims = 1;
        user.attested = true;
        tapClaim();
        solveCaptchaPrompt();
        String first = backend.faucet.state(user).captchaId;
        answer(cell(false));
        // A wrong answer draws a new captcha.
        Server.await(() -> grid().getChildCount() == 5 && !first.equals(backend.faucet.state(user).captchaId));
        assertEquals(1234, user.balance);
        answer(cell(true));
        backHomeAfterClaim(1234 + Faucet.claimAmount(user));
    }

    @Test
    public void captchaAnsweredWithAPageIsReported() {
        backend.faucet.state(user).claims = 1;
        user.attested = true;
        tapClaim();
        solveCaptchaPrompt();
        backend.faucet.captchaPage = "<html>502 Bad Gateway</html>";
        try {
            answer(cell(true));
            Server.await(() -> backend.reports.stream().anyMatch(report -> report.contains("502 Bad Gateway")));
        } finally {
            backend.faucet.captchaPage = null;
        }
        assertEquals(1234, user.balance);
    }

    @Test
    public void threeWrongAnswersBanTheFaucet() {
        backend.faucet.state(user).claims = 1;
        user.attested = true;
        tapClaim();
        solveCaptchaPrompt();
        for (int i = 0; i < 3; i++) {
            // Answering clears the grid; it fills again with the next captcha.
            Server.await(() -> grid().getChildCount() == 5);
            answer(cell(false));
        }
        Server.await(() -> shadowTitle().equals("Too many attempts"));
        // The next claim is refused while the ban lasts.
        Server.await(() -> home.headerView != null);
        tapClaim();
        Server.await(() -> withText(dialogView(), "Too many retries") != null);
        assertEquals(1234, user.balance);
    }

    /** The title of the newest platform alert dialog, or "". */
    private static String shadowTitle() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? "" : String.valueOf(Shadows.shadowOf(dialog).getTitle());
    }

    @Test
    public void resetOpensTheFaucetOncePerClaim() {
        tapClaim();
        backHomeAfterClaim(1234 + Faucet.claimAmount(user));
        View reset = home.faucetClaimView.resetTimeLayout;
        Server.await(reset::isShown);
        reset.performClick();
        Server.await(() -> text(home.faucetClaimView.sendButtonText).equals("FAUCET CLAIM") && !reset.isShown());
        assertEquals(0, backend.faucet.secondsToClaim(user));
    }

    @Test
    public void busyServerAndOldVersion() {
        backend.busy = true;
        try {
            tapClaim();
            Server.await(() -> shadowTitle().equals("Server busy"));
        } finally {
            backend.busy = false;
        }
        backend.minVersion = 294;
        try {
            tapClaim();
            Server.await(() -> shadowTitle().equals("Update required"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Exit app", text(dialog.getButton(AlertDialog.BUTTON_NEGATIVE)));
        } finally {
            backend.minVersion = 293;
        }
        assertFalse(user.attested);
    }
}

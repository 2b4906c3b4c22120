package com.dorvefen.privevo;

import static com.dorvefen.privevo.Ui.current;
import static com.dorvefen.privevo.Ui.dialogView;
import static com.dorvefen.privevo.Ui.text;
import static com.dorvefen.privevo.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;

import com.dorvefen.privevo.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.pool.ClaimPoolFragment;
import app.pool.ManagePoolFragment;
import app.pool.PoolsFragment;
import standin.Backend;
import standin.Faucet;
import standin.Pools;

/** The reward pools, from the home pool card: activate one, collect claims in it, manage, cancel and claim it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PoolsTest {
    private Backend.User user;
    private Pools.State pool;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        user.balance = 1234;
        user.attested = true;
        pool = Server.get().backend.pools.state(user);
    }

    private void openHome() {
        main = Ui.main();
        awaitHome(user.balance);
    }

    private void awaitHome(long balance) {
        Server.await(() -> current(main) instanceof HomeFragment && ((HomeFragment) current(main)).headerView != null
                && text(((HomeFragment) current(main)).headerView.headerBalanceText).equals(String.format("%,d", balance)));
        home = (HomeFragment) current(main);
    }

    private void tapDialogButton(String label) {
        Server.await(() -> ShadowDialog.getLatestDialog() != null && withText(dialogView(), label, Button.class) != null);
        withText(dialogView(), label, Button.class).performClick();
    }

    @Test
    public void activateAPoolAndCollectClaimsInIt() {
        openHome();
        Server.await(() -> text(home.poolView.centerView).equals("No pool"));
        home.poolView.itemView.performClick();
        Server.await(() -> current(main) instanceof PoolsFragment && ((PoolsFragment) current(main)).adapter != null);
        ((PoolsFragment) current(main)).activateButton.performClick();
        tapDialogButton("Activate");
        tapDialogButton("OK");
        awaitHome(1234);
        Server.await(() -> text(home.poolView.nameView).equals("Bronze pool +50000"));
        assertEquals(0, pool.tier);

        // A claim now fills the pool, and home comes back without the balance growing.
        home.faucetClaimView.itemView.findViewById(R.id.button_send_layout).performClick();
        Ui.claimed(main).newUserButton.performClick();
        awaitHome(1234);
        Server.await(() -> text(home.poolView.centerView).equals(Integer.toString(Faucet.claimAmount(user))));
        assertEquals(Faucet.claimAmount(user), pool.amount);
    }

    @Test
    public void pauseThenCancelThePool() {
        pool.tier = 0;
        pool.amount = 500_000;
        openHome();
        home.poolView.itemView.performClick();
        Server.await(() -> current(main) instanceof ManagePoolFragment && ((ManagePoolFragment) current(main)).adapter != null);
        ManagePoolFragment manage = (ManagePoolFragment) current(main);
        manage.inactiveRadio.performClick();
        Server.await(() -> !pool.collecting);
        manage.getView().findViewById(R.id.button_cancel).performClick();
        tapDialogButton("Yes, cancel pool");
        // The pool's contents come back less its 10 % cancel share.
        awaitHome(1234 + 450_000);
        assertEquals(-1, pool.tier);
    }

    @Test
    public void claimAFullPoolWithItsReward() {
        pool.tier = 0;
        pool.amount = 1_000_000;
        openHome();
        Server.await(() -> home.poolView.claimButton.isShown());
        home.poolView.claimButton.performClick();
        Server.await(() -> current(main) instanceof ClaimPoolFragment && current(main).getView() != null);
        current(main).getView().findViewById(R.id.button_claim).performClick();
        awaitHome(1234 + 1_000_000 + 50_000);
        assertEquals(1, pool.claimedTiers);
        assertFalse(home.poolView.claimButton.isShown());
    }
}

package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dorvefen.privevo.home.HomeFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.callbacks.MultiCallback;
import app.giftcard.GiftCardDetailsFragment;
import app.giftcard.GiftCardOrderFragment;
import app.giftcard.GiftCardsFragment;
import app.privevo.ui.FragmentClickListener;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.PromoCodeFragment;
import standin.Adscend;
import standin.Backend;

/** Gift cards, history, the referral program, promo codes and the FAQ, from the drawer against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ExtrasTest {
    private Backend.User user;
    private MainActivity main;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        main = Ui.main();
    }

    /** The screen the drawer item opens, once its view is up. */
    private View open(int item) {
        main.selectDrawerItem(main.navigationView.getMenu().findItem(item));
        Server.await(() -> Ui.current(main) != null && Ui.current(main).getView() != null);
        return Ui.current(main).getView();
    }

    /** The next activity started with this action (or, with null, for a component), skipping others such as permission requests. */
    private static Intent started(String action) {
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (action == null ? intent.getComponent() == null : !action.equals(intent.getAction())) {
            intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    private View shown(String text) {
        Server.await(() -> Ui.withText(Ui.current(main).getView(), text) != null);
        return Ui.withText(Ui.current(main).getView(), text);
    }

    @Test
    public void orderGiftCard() {
        user.balance = 20_000_000;
        user.email = "gift" + user.rid + "@mail.example";
        open(R.id.nav_withdraw);
        // The withdraw hub's gift-card row.
        new FragmentClickListener(Ui.current(main), user.balance, 1).onClick(Ui.current(main).getView());
        View card = shown("Book Store");
        assertTrue(Ui.current(main) instanceof GiftCardsFragment);
        ((View) card.getParent()).findViewById(R.id.imageview_logo).performClick();

        Server.await(() -> Ui.current(main) instanceof GiftCardDetailsFragment && ((GiftCardDetailsFragment) Ui.current(main)).giftCard != null);
        GiftCardDetailsFragment details = (GiftCardDetailsFragment) Ui.current(main);
        details.amountSpinner.setSelection(1);
        Server.await(() -> Ui.text(details.redeemText).equals("Withdraw for\n10,200,000 nautri"));
        details.buyButton.performClick();
        assertEquals("Please read and accept the terms first.", ShadowToast.getTextOfLatestToast());
        details.termsText.performClick();
        details.buyButton.performClick();

        Server.await(() -> Ui.current(main) instanceof GiftCardOrderFragment
                && Ui.text(((GiftCardOrderFragment) Ui.current(main)).emailView).equals("Gift Card will be sent to your email - " + user.email));
        GiftCardOrderFragment order = (GiftCardOrderFragment) Ui.current(main);
        assertEquals("10 USD", Ui.text(order.amountView));
        order.confirmButton.performClick();
        Server.await(() -> order.orderPlacedView.getVisibility() == View.VISIBLE);
        assertEquals(20_000_000 - 10_200_000, user.balance);
        assertEquals(8, user.history.get(0).optInt("type"));
    }

    @Test
    public void historyListsWithdrawalAndItsStatus() throws Exception {
        String block = "A1B2C3D4E5F6";
        JSONObject withdrawal = user.addHistory(1, -500_000, "b", block, "d", "3receiver", "cid", "0", "cti", "XNO", "pr", 6, "et", 1_000_000.0,
                "s", 3, "u", "https://explorer.example/block/" + block, "ws", "Sent to the Nano network.", "nam", 500_000);
        open(R.id.nav_history);
        View row = (View) shown("Withdrawal").getParent().getParent();
        assertEquals("500,000 nautri", Ui.text(row.findViewById(R.id.textview_amount)));

        // The cached page stays until the menu refreshes it.
        user.addHistory(7, 100, "n", "Promo code X");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_history_refresh));
        shown("Promo code X");

        withdrawal.put("s", 1); // the receiving wallet took the block
        ((View) shown("Withdrawal").getParent().getParent()).performClick();
        DialogActivity2 info = Robolectric.buildActivity(DialogActivity2.class, started(null)).setup().get();
        Server.await(() -> Ui.text(info.findViewById(R.id.status_text)).equals("Received"));
        assertEquals("nano_3receiver", Ui.text(info.findViewById(R.id.textView_address)));
        // Tapping the address or the block copies it.
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        info.findViewById(R.id.textView_address).performClick();
        assertEquals(Ui.text(info.findViewById(R.id.textView_address)), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied address into clipboard", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.textView_block).performClick();
        assertEquals(block, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied block into clipboard", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.imageButton).performClick();
        assertEquals("https://explorer.example/block/" + block, started(Intent.ACTION_VIEW).getDataString());
        info.findViewById(R.id.imageButton2).performClick();
        assertEquals("Sent to the Nano network.", Ui.text(info.findViewById(R.id.textView)));
    }

    @Test
    public void referralAsksUnverifiedToVerify() {
        open(R.id.nav_referral);
        Server.await(() -> ((AffiliateFragment) Ui.current(main)).unverifiedLayout.getVisibility() == View.VISIBLE);
    }

    /** A friend installs from the user's link and completes an offer; the user's referral screen counts the friend and the reward, and the task pays. */
    @Test
    public void referralShowsLinkAfterAnnex() throws Exception {
        user.verified = 2;
        Backend.User friend = Ui.signIn();
        Ui.installedFrom("utm_source=invite&ref=" + user.rid);
        Ui.main();
        Server.await(() -> PreferencesStore.getInstance().getInt("refregistered", 0) == 1);
        Server.get().backend.area(Adscend.class).complete(Adscend.subId(friend), "1202");
        PreferencesStore.getInstance().putString("rid", user.rid);
        PreferencesStore.getInstance().putString("id", user.id);
        Server.get().backend.extras.refTaskClaimed.add("another inviter");
        main = Ui.main();
        open(R.id.nav_referral);
        AffiliateFragment referral = (AffiliateFragment) Ui.current(main);
        Server.await(() -> referral.enableRefProgramLayout.getVisibility() == View.VISIBLE);
        View upgrade = referral.getView().findViewById(R.id.button_upgrade);
        upgrade.performClick();
        assertEquals(View.VISIBLE, referral.enableRefProgramLayout.getVisibility());
        referral.getView().findViewById(R.id.checkBox4_textview).performClick();
        upgrade.performClick();
        assertEquals(View.VISIBLE, referral.enterEmailLayout.getVisibility());
        assertEquals(1, PreferencesStore.getInstance().getInt("refprogram", 0));

        TextView link = referral.getView().findViewById(R.id.textView15);
        assertEquals("https://service.example/r/" + user.rid, Ui.text(link));
        assertEquals("1", Ui.text(referral.getView().findViewById(R.id.textView2)));
        assertEquals("30", Ui.text(referral.getView().findViewById(R.id.textView_delayed)));
        link.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Ui.text(link), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Next time the related task shows: a friend signed up, so it can be claimed.
        open(R.id.nav_referral);
        AffiliateFragment again = (AffiliateFragment) Ui.current(main);
        Server.await(() -> again.relatedTaskView.getVisibility() == View.VISIBLE && Ui.withText(again.relatedTaskView, "Completed by 1 users") != null);
        again.relatedTaskView.findViewById(R.id.button_claim).performClick();
        Server.await(() -> again.relatedTaskView.getVisibility() == View.GONE);
        assertEquals(500, user.balance);
    }

    private void redeem(String code) {
        PromoCodeFragment promo = (PromoCodeFragment) Ui.current(main);
        promo.promoCodeInput.setText(code);
        promo.redeemButton.performClick();
    }

    @Test
    public void promoCodeCreditedOnce() {
        String code = "WINTER_" + user.rid;
        Server.get().backend.extras.addPromoCode(code, 100, 3600);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("promocode").putExtra("msg", "Code " + code + " gives 100 nautri"));
        Server.await(() -> main.navigationView.getMenu().findItem(R.id.nav_promo).isVisible());
        open(R.id.nav_promo);
        redeem(code);
        Server.await(() -> Ui.dialogText().equals("Success! Your promo code has been applied to your account."));
        assertEquals(100, user.balance);
        ShadowDialog.getLatestDialog().dismiss();
        Server.await(() -> Ui.current(main) instanceof HomeFragment);
        assertEquals(0, ((HomeFragment) Ui.current(main)).beforeAmount);

        open(R.id.nav_promo);
        redeem(code);
        Server.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Invalid, used or expired code. Try again next time.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(100, user.balance);
    }

    @Test
    public void faqExpandsItem() {
        open(R.id.nav_faq);
        View item = shown("1. What is nautri?");
        View answer = ((View) item.getParent()).findViewById(R.id.linearLayout_description);
        assertEquals(View.GONE, answer.getVisibility());
        ((View) item.getParent()).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
    }

    @Test
    public void faqReplyWithoutListShowsError() throws Exception {
        open(R.id.nav_faq);
        shown("1. What is nautri?");
        new MultiCallback(Ui.current(main), 27).onResponse(new JSONObject().put("answer", "48"));
        assertEquals("Internal error", ShadowToast.getTextOfLatestToast());
    }
}

package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvefen.privevo.home.HomeFragment;

import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.makeopinion.cpxresearchlib.views.CPXWebViewActivity;

import app.cpx.CpxResearchClient;
import app.home.OfferDetailsFragment;
import app.privevo.ui.CaptchaFragment;
import app.privevo.ui.OfferwallDetailsFragment;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.Utils;
import standin.Backend;
import standin.Offers;

/** The offerwalls hub, rewarded videos, sponsored ads and the offers of home, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OfferwallsTest {
    private Backend.User user;
    private MainActivity main;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        // The terms accepted at sign-up let the ad SDK start.
        PreferencesStore.getInstance().putString("tospp", "2");
        main = Ui.main();
    }

    @Test
    public void openOfferwallFromList() {
        OfferwallDetailsFragment details = Ui.offerwallDetails(main, "AdGate Rewards");
        Intent wall = Ui.started(main, details.buttonLayout::performClick);
        assertEquals("com.adgatemedia.sdk.classes.AdGateOfferWallActivity", wall.getComponent().getClassName());
        assertEquals("adgate-wall-7f3a", wall.getStringExtra("wall_code"));
    }

    @Test
    public void vpnIsRefused() {
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), vpn);
        OfferwallDetailsFragment details = Ui.offerwallDetails(main, "Timewall");
        details.buttonLayout.performClick();
        Server.await(() -> Ui.dialogText().startsWith("It appears that you are currently using a VPN/Proxy."));
        assertEquals(View.VISIBLE, details.buttonLayout.getVisibility());
    }

    @Test
    public void lockedWallTellsHowToUnlock() {
        OfferwallDetailsFragment details = Ui.offerwallDetails(main, "Partner Offers");
        details.buttonLayout.performClick();
        Server.await(() -> Ui.dialogText().equals("Reach level 5 to unlock Partner Offers."));
    }

    @Test
    public void playtimeOpensAfterConsent() {
        // The Playtime row shows once the SDK's start has ended.
        Server.await(() -> main.playtimeAvailable);
        OfferwallsFragment list = Ui.offerwalls(main);
        Intent consent = Ui.started(main, () -> Ui.tap(list.getView(), "Playtime"));
        FirstPlaytimeRunActivity intro = Robolectric.buildActivity(FirstPlaytimeRunActivity.class, consent).setup().get();
        intro.findViewById(R.id.button).performClick();
        Intent catalog = Ui.started(main, () -> Shadows.shadowOf(main).receiveResult(consent, Shadows.shadowOf(intro).getResultCode(), null));
        assertEquals("io.privonor.sdk.internal.PrivonorActivity", catalog.getComponent().getClassName());
        assertEquals(1, PreferencesStore.getInstance().getInt("privonor_accepted", 0));
    }

    private CaptchaFragment openCaptcha(OfferwallsFragment list) {
        Ui.tap(list.getView(), "Rewarded Video");
        Server.await(() -> Ui.current(main) instanceof CaptchaFragment && ((CaptchaFragment) Ui.current(main)).captchaGrid.getChildCount() == 5);
        return (CaptchaFragment) Ui.current(main);
    }

    /** The sum the captcha asks for. */
    private static String answer(CaptchaFragment captcha) {
        String[] terms = Ui.text(captcha.captchaPrompt).replace("Solve equation:", "").trim().split(" \\+ ");
        return Integer.toString(Integer.parseInt(terms[0]) + Integer.parseInt(terms[1]));
    }

    @Test
    public void rewardedVideoPaysAfterCaptcha() {
        Server.get().backend.offers.video(user).watched = 2;
        OfferwallsFragment list = Ui.offerwalls(main);
        CaptchaFragment captcha = openCaptcha(list);
        Ui.tap(captcha.captchaGrid, answer(captcha));
        Server.await(() -> Ui.current(main) == list);

        Intent prompt = Ui.started(main, () -> Ui.tap(list.getView(), "Rewarded Video"));
        DialogActivity2 dialog = Robolectric.buildActivity(DialogActivity2.class, prompt).setup().get();
        assertEquals("Watch 1 rewarded video to get reward", Ui.text(dialog.findViewById(R.id.textView20)));
        dialog.findViewById(R.id.imageButton).performClick();
        Server.await(() -> user.balance == 30);
        Shadows.shadowOf(main).receiveResult(prompt, Shadows.shadowOf(dialog).getResultCode(), Shadows.shadowOf(dialog).getResultIntent());
        assertEquals("WAITING FOR CONFIRMATION", Ui.text(list.rewardedAdButton.descText));

        OfferwallsFragment again = Ui.offerwalls(main);
        assertEquals("0/3", Ui.text(again.rewardedAdButton.countText));
        assertTrue(again.secondsLeft > 800);
    }

    @Test
    public void wrongCaptchaAnswerGivesANewCaptcha() {
        CaptchaFragment captcha = openCaptcha(Ui.offerwalls(main));
        for (int i = 0; i < 25; i++) {
            TextView button = captcha.captchaGrid.findViewById(i);
            if (!Ui.text(button).isBlank() && !Ui.text(button).equals(answer(captcha))) {
                button.performClick();
                break;
            }
        }
        Server.await(() -> captcha.captchaGrid.getChildCount() == 5 && captcha.progressBar.getVisibility() == View.GONE);
        assertEquals(captcha, Ui.current(main));
    }

    @Test
    public void reportOfferwall() {
        OfferwallDetailsFragment details = Ui.offerwallDetails(main, "Timewall");
        details.getView().findViewById(R.id.textview_report).performClick();
        View other = details.reportDialog.findViewById(R.id.button_otherreason_layout);
        other.performClick();
        ((EditText) other.findViewById(R.id.editTextReason)).setText("No offers in my country");
        other.findViewById(R.id.otherreason_send_button).performClick();
        Server.await(() -> Server.get().backend.offers.wallReports.contains(user.id + " 8 6 No offers in my country"));
    }

    @Test
    public void sponsoredAds() {
        // The first house ad was seen already: the list shows the other, then Coinzilla's ad.
        List<Offers.HouseAd> houseAds = Server.get().backend.offers.houseAds;
        houseAds.get(0).seenBy.add(user.id);
        OfferwallsFragment list = Ui.offerwalls(main);
        Server.await(() -> Ui.withText(list.getView(), "Invite your friends") != null);
        assertEquals("https://app-site.example/referral", Ui.started(main, list.nativeAdButton.view::performClick).getDataString());
        Server.await(() -> houseAds.get(1).seenBy.contains(user.id));

        OfferwallsFragment again = Ui.offerwalls(main);
        Server.await(() -> Ui.withText(again.getView(), "Secure crypto wallet") != null);
        assertEquals("https://wallet.example/?c=cz-offers", Ui.started(main, again.nativeAdButton.view::performClick).getDataString());
        Server.await(() -> Server.get().backend.offers.coinzillaImpressions.containsKey("cz-offers"));
    }

    @Test
    public void cpxSurveyCards() {
        HomeFragment home = (HomeFragment) Ui.current(main);
        CpxResearchClient cpx = main.cpxResearchManager.getCpxResearch();
        Server.await(() -> !cpx.surveys.isEmpty() && Ui.withText(home.cpxView.itemView, (String) cpx.surveys.get(0)) != null);
        Intent wall = Ui.started(main, () -> Ui.tap(home.cpxView.itemView, (String) cpx.surveys.get(0)));
        assertEquals(CPXWebViewActivity.class.getName(), wall.getComponent().getClassName());
        assertTrue(wall.getStringExtra("url").contains("ext_user_id=" + Utils.getNewId()));
    }

    private HomeFragment home() {
        Server.await(() -> Ui.current(main) instanceof HomeFragment);
        HomeFragment home = (HomeFragment) Ui.current(main);
        Server.await(() -> home.offersAdapter.items.size() > 15);
        return home;
    }

    private void tapHomeRow(HomeFragment home, String text) {
        Server.await(() -> Ui.withText(home.offersRecycler, text) != null);
        Ui.tap(home.offersRecycler, text);
    }

    @Test
    public void customOfferOnHomeOpensItsWall() {
        HomeFragment home = home();
        Intent wall = Ui.started(main, () -> tapHomeRow(home, "Timewall"));
        assertTrue(wall.getDataString().startsWith("https://timewall.io/users/login?"));
        assertTrue(wall.getDataString().endsWith("&uid=" + Utils.getNewId()));
    }

    @Test
    public void adGateOfferDetails() {
        HomeFragment home = home();
        tapHomeRow(home, "Kingdom Builder");
        Server.await(() -> Ui.current(main) instanceof OfferDetailsFragment && Ui.current(main).getView() != null);
        OfferDetailsFragment details = (OfferDetailsFragment) Ui.current(main);
        assertTrue(Ui.withText(details.getView(), "Earn 500 nautri") != null);
        assertTrue(Ui.withText(details.getView(), "+450") != null);
        Intent click = Ui.started(main, () -> details.getView().findViewById(R.id.button).performClick());
        assertTrue(click.getDataString().startsWith("https://offers.example/click?o=7001&s1="));
        assertTrue(click.getDataString().endsWith("&s2=293&s3=native"));
        Server.await(() -> Server.get().backend.offers.clicked.getOrDefault(user.id, Set.of()).contains(7001L));

        // Once clicked, the offer's details offer support; a report takes it off home.
        main.getSupportFragmentManager().popBackStack();
        tapHomeRow(home, "Kingdom Builder");
        Server.await(() -> Ui.current(main) instanceof OfferDetailsFragment && Ui.current(main) != details
                && ((OfferDetailsFragment) Ui.current(main)).supportButton.getVisibility() == View.VISIBLE);
        OfferDetailsFragment second = (OfferDetailsFragment) Ui.current(main);
        second.getView().findViewById(R.id.textview_report).performClick();
        second.reportDialog.findViewById(R.id.button_noreward_layout).performClick();
        Server.await(() -> Server.get().backend.offers.reportedOffers.getOrDefault(user.id, Set.of()).contains("4,7001"));
        main.selectDrawerItem(main.navigationView.getMenu().getItem(0));
        HomeFragment after = home();
        Server.await(() -> Ui.withText(after.offersRecycler, "Word Quest") != null || after.offersAdapter.items.size() > 15);
        for (Object item : after.offersAdapter.items) {
            assertTrue(!(item instanceof app.home.OfferLink) || !((app.home.OfferLink) item).name.equals("Kingdom Builder"));
        }
    }
}

package com.dorvefen.privevo;

import static com.dorvefen.privevo.Ui.withText;
import static com.dorvefen.privevo.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.adscendmedia.sdk.ui.AnswersListActivity;
import com.adscendmedia.sdk.ui.FiltersActivity;
import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.adscendmedia.sdk.ui.RewardedVideoPlayActivity;
import com.adscendmedia.sdk.ui.SupportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.survey2.ProcessAnswersFragment;
import app.survey2.SurveyListFragment;
import app.survey2.VerifyEmailFragment;
import app.survey2.YourNameFragment;
import obroro.api.ObroroManager;
import standin.Adscend;
import standin.Backend;

/** The ObroroMedia offer wall (offerwall status 11): its offers, the profile survey and support, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ObroroTest {
    private Backend.User user;
    /** The sub id that the app passes to the wall. */
    private String sub;
    private Adscend wall;
    private MainActivity main;
    private OffersActivity offers;
    private MarketResearchActivity market;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        sub = MainActivity.obfuscateId(user.id);
        wall = Server.get().backend.area(Adscend.class);
        ObroroManager.profile = null;
        wall.customization = null;
    }

    /** The wall as a user opens it: the offerwalls list, its row, its button; its offers loaded. */
    private void openWall() {
        main = Ui.main();
        Intent intent = Ui.started(main, Ui.offerwallDetails(main, "ObroroMedia").buttonLayout::performClick);
        assertEquals(OffersActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(sub, intent.getStringExtra("sub_id1"));
        offers = Robolectric.buildActivity(OffersActivity.class, intent).setup().get();
        Server.await(() -> withText(offers.getWindow().getDecorView(), "Puzzle Quest  +2500") != null);
    }

    /** Starts the activity that activity started last. */
    private static <T extends Activity> T follow(Activity activity, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    @Test
    public void offersListOpensAndReportsACompletedOffer() throws Exception {
        openWall();
        assertEquals("Earn nautri", offers.getTitle().toString());
        assertNotNull(withText(offers.getWindow().getDecorView(), "Install and reach level 10"));
        withText(offers.getWindow().getDecorView(), "Puzzle Quest  +2500").performClick();
        ShadowActivity.IntentForResult opened = shadowOf(offers).getNextStartedActivityForResult();
        assertTrue(opened.intent.getDataString().contains("offer=1201"));

        // Done at the advertiser: back on the wall, the completion is told once and the offer is gone.
        wall.complete(sub, "1201");
        shadowOf(offers).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        Server.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Puzzle Quest"));
        Server.await(() -> withText(offers.getWindow().getDecorView(), "Music Stream  +1800") != null);
        assertNull(withText(offers.getWindow().getDecorView(), "Puzzle Quest  +2500"));
        assertEquals(2500, user.balance);
        assertTrue((Boolean) wall.member(sub).completed.get(0)[3]);

        View history = Ui.history(main, "ObroroMedia offer");
        assertEquals("2,500 nautri", text((View) withText(history, "ObroroMedia offer").getParent().getParent(), R.id.textview_amount));
    }

    @Test
    public void wallOpensWhoseCustomizationSetsNoBackgroundColor() throws Exception {
        wall.customization = new org.json.JSONObject().put("offer_cards_credit_button_text_static", "#336699");
        openWall();
        assertEquals("Earn nautri", offers.getTitle().toString());
    }

    @Test
    public void wallFilteredByCategory() {
        openWall();
        withText(offers.getWindow().getDecorView(), "Filters").performClick();
        ShadowActivity.IntentForResult request = shadowOf(offers).getNextStartedActivityForResult();
        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, request.intent).setup().get();
        View page = filters.getWindow().getDecorView();
        Server.await(() -> withText(page, "Subscriptions") != null);
        assertNotNull(withText(page, "Apps"));
        ((ListView) ((ViewGroup) filters.c.getParent()).getChildAt(2)).performItemClick(null, 1, 1);
        filters.c.performClick();
        shadowOf(offers).receiveResult(request.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());

        // Games only: the other categories' offers are gone.
        View wallPage = offers.getWindow().getDecorView();
        Server.await(() -> withText(wallPage, "Word Play  +600") != null && withText(wallPage, "Daily News  +300") == null);
        assertNotNull(withText(wallPage, "Puzzle Quest  +2500"));
        assertNull(withText(wallPage, "Music Stream  +1800"));
    }

    /** The last offer's title, the list scrolled down to it (the least paid: Word Play, whose video pays 60). */
    private View lastRow() {
        ViewGroup root = (ViewGroup) offers.root;
        ListView list = null;
        for (int i = 0; i < root.getChildCount(); i++) if (root.getChildAt(i) instanceof ListView) list = (ListView) root.getChildAt(i);
        list.setSelection(list.getCount() - 1);
        Server.await(() -> !offers.n && withText(offers.root, "Word Play  +600") != null);
        return withText(offers.root, "Word Play  +600");
    }

    @Test
    public void anOffersVideoPaysOnceAndItsRowThenOpensTheApp() {
        openWall();
        View page = offers.getWindow().getDecorView();
        lastRow().performClick();
        ShadowActivity.IntentForResult played = shadowOf(offers).getNextStartedActivityForResult();
        assertEquals(3, played.requestCode);
        RewardedVideoPlayActivity player = Robolectric.buildActivity(RewardedVideoPlayActivity.class, played.intent).setup().get();
        // Posted back and the lead confirmed: the end card turns upright.
        Server.await(() -> player.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        assertEquals(60, user.balance);
        withText(player.getWindow().getDecorView(), "Close").performClick();
        shadowOf(offers).receiveResult(played.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        Server.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("Word Play: the trailer"));

        // The offer stays; its row now opens the video's app.
        Server.await(() -> offers.v > 0);
        lastRow().performClick();
        ShadowActivity.IntentForResult app = shadowOf(offers).getNextStartedActivityForResult();
        assertEquals(4, app.requestCode);
        assertTrue(app.intent.getDataString().contains("video=1304"));

        // Watched again: the server pays nothing more and the player ends.
        withText(page, "Watch video").performClick();
        RewardedVideoPlayActivity again = Robolectric.buildActivity(RewardedVideoPlayActivity.class,
                shadowOf(offers).getNextStartedActivityForResult().intent).setup().get();
        Server.await(() -> "Post back fail".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
        assertEquals(60, user.balance);
    }

    private Fragment shown() {
        return market.getSupportFragmentManager().findFragmentById(market.frame.getId());
    }

    /** Waits for the screen of this type, then returns its view. */
    private View screen(Class<? extends Fragment> type) {
        Server.await(() -> type.isInstance(shown()) && shown().getView() != null);
        return shown().getView();
    }

    private void tap(int id) {
        View button = shown().getView().findViewById(id);
        assertTrue(button.isEnabled());
        button.performClick();
    }

    private void type(int id, String text) {
        ((EditText) shown().getView().findViewById(id)).setText(text);
    }

    /** Picks an answer in the answer list that the button opens. */
    private void pick(int button, int answer) {
        tap(button);
        ShadowActivity.IntentForResult request = shadowOf(market).getNextStartedActivityForResult();
        AnswersListActivity answers = Robolectric.buildActivity(AnswersListActivity.class, request.intent).setup().get();
        ListView list = (ListView) ((ViewGroup) answers.b.getParent()).getChildAt(2);
        list.performItemClick(null, answer, answer);
        answers.b.performClick();
        shadowOf(market).receiveResult(request.intent, shadowOf(answers).getResultCode(), shadowOf(answers).getResultIntent());
    }

    private void radio(int group, int answer) {
        ((ViewGroup) shown().getView().findViewById(group)).getChildAt(answer).performClick();
    }

    @Test
    public void profileSurveyFromItsFirstScreenToTheSurveyList() throws Exception {
        openWall();
        Server.await(() -> withText(offers.getWindow().getDecorView(), "Create your profile") != null);
        withText(offers.getWindow().getDecorView(), "Create your profile").performClick();
        market = follow(offers, MarketResearchActivity.class);

        screen(app.survey2.GetStartedFragment.class);
        tap(R.id.obroro_fragment_getstarted_nextbtn);
        screen(app.survey2.CreateProfileFragment.class);
        tap(R.id.obroro_fragment_create_profile_nextbtn);
        View name = screen(YourNameFragment.class);
        assertEquals("Question 1 of 17", text(name, R.id.obroro_fragment_your_name_questionno));
        type(R.id.obroro_fragment_your_name_first, "Ada");
        type(R.id.obroro_fragment_your_name_last, "  ");
        assertFalse(name.findViewById(R.id.obroro_fragment_your_name_continuebtn).isEnabled());
        type(R.id.obroro_fragment_your_name_last, "Lovelace");
        tap(R.id.obroro_fragment_your_name_continuebtn);
        View email = screen(app.survey2.YourEmailFragment.class);
        type(R.id.obroro_fragment_your_email_input, "ada@example");
        assertFalse(email.findViewById(R.id.obroro_fragment_your_email_continuebtn).isEnabled());
        type(R.id.obroro_fragment_your_email_input, "ada@example.com");
        tap(R.id.obroro_fragment_your_email_continuebtn);
        screen(app.survey2.WhatGenderFragment.class);
        tap(R.id.obroro_fragment_what_gender_female);
        tap(R.id.obroro_fragment_what_gender_continuebtn);
        screen(app.survey2.WhatDobFragment.class);
        tap(R.id.obroro_fragment_what_dob_btn);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Server.await(() -> shown().getView().findViewById(R.id.obroro_fragment_what_dob_continuebtn).isEnabled());
        tap(R.id.obroro_fragment_what_dob_continuebtn);
        screen(app.survey2.ChildDobFragment.class);
        pick(R.id.obroro_fragment_how_children_answerbtn, 4);
        tap(R.id.obroro_fragment_how_children_continuebtn);
        screen(app.survey2.CountryQuestionFragment.class);
        type(R.id.fragment_country_input, "Germany");
        tap(R.id.obroro_fragment_country_continuebtn);
        screen(app.survey2.MailingAddressFragment.class);
        type(R.id.obroro_fragment_mailing_address_input_1, "12 Analytical Way");
        type(R.id.obroro_fragment_mailing_address_city, "Berlin");
        type(R.id.obroro_fragment_mailing_address_state, "Berlin");
        type(R.id.obroro_fragment_mailing_zip_state, "10115");
        tap(R.id.obroro_fragment_mailing_address_continuebtn);
        screen(app.survey2.ResidenceFragment.class);
        radio(R.id.obroro_fragment_residence_radiogroup, 1);
        tap(R.id.obroro_fragment_residence_continuebtn);
        screen(app.survey2.RelationshipQuestionFragment.class);
        radio(R.id.obroro_fragment_what_relationship_radiogroup, 0);
        tap(R.id.obroro_fragment_what_relationship_continuebtn);
        screen(app.survey2.HighestEducationFragment.class);
        pick(R.id.obroro_fragment_highest_education_answerbtn, 4);
        tap(R.id.obroro_fragment_highest_education_continuebtn);
        screen(app.survey2.CurrentEmploymentFragment.class);
        pick(R.id.obroro_fragment_current_employment_answerbtn, 0);
        tap(R.id.obroro_fragment_current_employment_continuebtn);
        screen(app.survey2.PrimaryOccupationFragment.class);
        pick(R.id.obroro_fragment_primary_occupation_answerbtn, 5);
        tap(R.id.obroro_fragment_primary_occupation_continuebtn);
        screen(app.survey2.PreTaxIncomeFragment.class);
        pick(R.id.obroro_fragment_pretax_income_answerbtn, 2);
        tap(R.id.obroro_fragment_pretax_income_continuebtn);
        screen(app.survey2.EthnicBackgroundFragment.class);
        pick(R.id.obroro_fragment_ethnic_background_answerbtn, 0);
        tap(R.id.obroro_fragment_ethnic_background_continuebtn);
        screen(app.survey2.HispanicDescentFragment.class);
        radio(R.id.obroro_fragment_hispanic_descent_radiogroup, 0);
        tap(R.id.obroro_fragment_hispanic_descent_continuebtn);
        screen(app.survey2.DevicesOwnFragment.class);
        tap(R.id.checkbox_android);
        tap(R.id.obroro_fragment_devices_you_own_continuebtn);
        View pets = screen(app.survey2.PetSurveyFragment.class);
        assertEquals("Question 17 of 17", text(pets, R.id.obroro_fragment_what_pet_questionno));
        tap(R.id.checkbox_dog);
        tap(R.id.obroro_fragment_what_pet_continuebtn);

        // Sent: the profile is on the server and its e-mail waits for the link.
        View verify = screen(VerifyEmailFragment.class);
        Adscend.Member member = wall.member(sub);
        assertEquals("Lovelace", member.profile.getString("lastname"));
        assertEquals("1990-05-12", member.profile.getString("dob"));
        assertEquals("a**@example.com", text(verify, R.id.email_text));
        tap(R.id.resend_email);
        Server.await(() -> member.mailsSent == 2 && ShadowAlertDialog.getLatestAlertDialog() != null);
        member.verified = true;
        market.onBackPressed();
        Server.await(() -> withText(market.getWindow().getDecorView(), "Shopping habits  +400") != null);
        assertEquals("Choose From Available Surveys", market.getTitle().toString());
        assertNull(withText(market.getWindow().getDecorView(), "Retirement plans  +900"));
    }

    /** An answer that needs the children's date of birth keeps continue off when its question comes back without one. */
    @Test
    public void childrenAnswerWaitsForItsDateAfterGoingBack() {
        ObroroManager.getProfile().dob = new java.util.Date(642470400000L);
        market = Robolectric.buildActivity(MarketResearchActivity.class).setup().get();
        market.k(6, false);
        screen(app.survey2.ChildDobFragment.class);
        pick(R.id.obroro_fragment_how_children_answerbtn, 1);
        tap(R.id.obroro_fragment_how_children_previousbtn);
        screen(app.survey2.WhatDobFragment.class);
        tap(R.id.obroro_fragment_what_dob_continuebtn);
        View children = screen(app.survey2.ChildDobFragment.class);
        assertEquals("2", text(children, R.id.obroro_fragment_how_children_answerbtn));
        assertFalse(children.findViewById(R.id.obroro_fragment_how_children_continuebtn).isEnabled());
    }

    @Test
    public void theServerRefusesAProfileForATakenEmail() throws Exception {
        wall.member("another").profile = new org.json.JSONObject().put("email", "ada@example.com");
        ObroroManager.getProfile().firstname = "Ada";
        ObroroManager.getProfile().lastname = "Lovelace";
        ObroroManager.getProfile().email = "ada@example.com";
        ObroroManager.publisherId = ObroroManager.profileId = "YOUR_PUB_ID";
        ObroroManager.apiKey = "YOUR_ADWALL_ID";
        ObroroManager.adId = sub;
        market = Robolectric.buildActivity(MarketResearchActivity.class).setup().get();
        market.k(19, false);
        View process = screen(ProcessAnswersFragment.class);
        Server.await(() -> process.findViewById(R.id.obroro_fragment_process_answers_failed).isShown());
        assertTrue(text(process, R.id.obroro_fragment_process_answers_failed).contains("already has a profile"));
        assertNull(wall.member(sub).profile);
    }

    @Test
    public void missingCreditTicketSent() throws Exception {
        wall.click(sub, "1203", 30);
        openWall();
        withText(offers.getWindow().getDecorView(), "Support").performClick();
        SupportActivity support = follow(offers, SupportActivity.class);
        View page = support.getWindow().getDecorView();
        Server.await(() -> withText(page, "How long does it take to receive a reward?") != null);
        withText(page, "Offer history").performClick();
        Server.await(() -> withText(page, "Missing credit?") != null);
        withText(page, "Missing credit?").performClick();
        assertEquals("Music Stream", text(page, R.id.incomplete_offer_name));
        assertEquals("+1,800", text(page, R.id.incomplete_offer_transaction_payout));

        page.findViewById(R.id.support_send_btn).performClick();
        assertNotNull(withText(page, "Name is required"));
        assertTrue(wall.tickets.isEmpty());
        ((EditText) page.findViewById(R.id.support_name_input)).setText("Ada Lovelace");
        ((EditText) page.findViewById(R.id.support_email_input)).setText("ada@example.com");
        ((EditText) page.findViewById(R.id.support_message_input)).setText("Trial started, no reward.");
        page.findViewById(R.id.support_send_btn).performClick();
        Server.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Message sent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("missingcredits", wall.tickets.get(0).getString("subject"));
        assertEquals("1203", wall.tickets.get(0).getString("offer_id"));
        assertEquals(sub, wall.tickets.get(0).getString("sub"));
    }
}

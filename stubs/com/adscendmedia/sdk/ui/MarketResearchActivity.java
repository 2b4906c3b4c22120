// Stand-in for an Adscend Media SDK market research screen (not served here): hosts the tree's
// profile-question fragments one at a time, in order, then the survey list.
package com.adscendmedia.sdk.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;

import com.dorvefen.privevo.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.dispatch.OptionsHost;
import app.survey2.ChildDobFragment;
import app.survey2.CountryQuestionFragment;
import app.survey2.CreateProfileFragment;
import app.survey2.CurrentEmploymentFragment;
import app.survey2.DevicesOwnFragment;
import app.survey2.EthnicBackgroundFragment;
import app.survey2.GetStartedFragment;
import app.survey2.HighestEducationFragment;
import app.survey2.HispanicDescentFragment;
import app.survey2.MailingAddressFragment;
import app.survey2.PetSurveyFragment;
import app.survey2.PreTaxIncomeFragment;
import app.survey2.PrimaryOccupationFragment;
import app.survey2.ProcessAnswersFragment;
import app.survey2.RelationshipQuestionFragment;
import app.survey2.ResidenceFragment;
import app.survey2.SurveyListFragment;
import app.survey2.VerifyEmailFragment;
import app.survey2.WhatDobFragment;
import app.survey2.WhatGenderFragment;
import app.survey2.YourEmailFragment;
import app.survey2.YourNameFragment;
import obroro.ui.handlers.MarketResearchHost;
import obroro.ui.handlers.SurveyListInteractionListener;

/**
 * Screen index i shows SCREENS[i]: the start, the 17 questions (numbered from index 2), sending the
 * answers, the e-mail check and the survey list. Leaving the e-mail check moves on to the surveys.
 */
public class MarketResearchActivity extends OptionsHost implements MarketResearchHost, SurveyListInteractionListener {
    static final Class[] SCREENS = {GetStartedFragment.class, CreateProfileFragment.class, YourNameFragment.class,
            YourEmailFragment.class, WhatGenderFragment.class, WhatDobFragment.class, ChildDobFragment.class,
            CountryQuestionFragment.class, MailingAddressFragment.class, ResidenceFragment.class,
            RelationshipQuestionFragment.class, HighestEducationFragment.class, CurrentEmploymentFragment.class,
            PrimaryOccupationFragment.class, PreTaxIncomeFragment.class, EthnicBackgroundFragment.class,
            HispanicDescentFragment.class, DevicesOwnFragment.class, PetSurveyFragment.class,
            ProcessAnswersFragment.class, VerifyEmailFragment.class, SurveyListFragment.class};
    static final int VERIFY_EMAIL = 20;
    public int current;
    public FrameLayout frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frame = new FrameLayout(this);
        frame.setId(android.view.View.generateViewId());
        Screens.page(this, "Profile survey").addView(frame);
        k(0, false);
    }

    /** Shows screen index. */
    public void k(int index, boolean animate) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        current = Math.min(Math.max(0, index), SCREENS.length - 1);
        Fragment screen;
        try {
            screen = (Fragment) SCREENS[current].getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Bundle args = new Bundle();
        args.putInt("index", current);
        args.putStringArrayList("questions_list", new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.survey_profile_questions))));
        screen.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(frame.getId(), screen).commit();
    }

    /** Screen index is done: on to the next one. */
    public void l(int index) {
        k(index + 1, true);
    }

    /** Back from screen index to the one before. */
    public void m(int index) {
        if (index <= 0) {
            finish();
            return;
        }
        k(index - 1, true);
    }

    @Override
    public void onBackPressed() {
        Fragment shown = getSupportFragmentManager().findFragmentById(frame.getId());
        if (current == VERIFY_EMAIL && shown != null) {
            // The e-mail check leaves by itself on to the surveys once it is taken away.
            new BackStackRecord(getSupportFragmentManager()).h(shown).commit();
        } else if (current >= VERIFY_EMAIL) {
            finish();
        } else {
            m(current);
        }
    }
}

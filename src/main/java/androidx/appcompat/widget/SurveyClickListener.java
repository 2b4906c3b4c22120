package androidx.appcompat.widget;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.adscendmedia.sdk.ui.OffersActivity;
import com.dorvefen.privevo.home.HomeFragment;
import com.google.android.material.textfield.TextInputEditText;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ClickHandler;
import app.survey2.CountryQuestionFragment;
import app.survey2.HispanicDescentFragment;
import app.survey2.PetSurveyFragment;
import app.survey2.ProfileQuestionFragment;
import app.survey2.RelationshipQuestionFragment;
import app.survey2.ResidenceFragment;
import app.survey2.YourEmailFragment;
import io.privonor.sdk.internal.PrivonorActivity;
import obroro.api.ObroroManager;
import obroro.ui.handlers.OffersListAdapter;

/**
 * Click listener whose kind picks the action: 2 opens a survey of the offer list, 3 and 8 store
 * the country or e-mail answer and go on, 4, 5 and 7 store the chosen radio answer, 6 handles a
 * pet box of the left column, 9 asks to turn notifications on. The (activity, script) form runs
 * the script of a snackbar action in the offer web page.
 */
public final class SurveyClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object value;

    public SurveyClickListener(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    public SurveyClickListener(PrivonorActivity activity, String script) {
        this(1, activity, script);
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                String script = (String) value;
                if (script != null) ((PrivonorActivity) owner).o(script);
                return;
            }
            case 2: {
                OffersActivity activity = ((OffersListAdapter) owner).offersActivity;
                // Like an offer row, a survey ignores taps while the list is loading.
                if (activity.n) return;
                Survey survey = (Survey) value;
                Log.d("clicked url: ", survey.clickURL);
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(survey.clickURL)), 1);
                return;
            }
            case 3: {
                CountryQuestionFragment fragment = (CountryQuestionFragment) owner;
                String country = ((AutoCompleteTextView) value).getText().toString().trim();
                ObroroManager.getProfile().countryIndex = fragment.countries.indexOf(country);
                next(fragment);
                return;
            }
            case 4:
                ObroroManager.getProfile().hispanicIndex = ((RadioGroup) value).indexOfChild(view);
                ((HispanicDescentFragment) owner).continueButton.setEnabled(true);
                return;
            case 5:
                ObroroManager.getProfile().residenceIndex = ((RadioGroup) value).indexOfChild(view);
                ((ResidenceFragment) owner).continueButton.setEnabled(true);
                return;
            case 6: {
                PetSurveyFragment fragment = (PetSurveyFragment) owner;
                CheckBox none = (CheckBox) value;
                boolean checked = ((CheckBox) view).isChecked();
                // Left boxes take the first positions of petIndices; ticking one clears "none",
                // which sits in the right column.
                ObroroManager.getProfile().petIndices[fragment.leftBoxes.indexOfChild(view)] = checked;
                if (checked) {
                    none.setChecked(false);
                    ObroroManager.getProfile().petIndices[fragment.rightBoxes.indexOfChild(none) + fragment.leftBoxes.getChildCount()] = false;
                }
                fragment.updateContinueButton();
                return;
            }
            case 7:
                ObroroManager.getProfile().maritalAnswerIndex = ((RadioGroup) value).indexOfChild(view);
                ((RelationshipQuestionFragment) owner).continueButton.setEnabled(true);
                return;
            case 8: {
                YourEmailFragment fragment = (YourEmailFragment) owner;
                ObroroManager.getProfile().email = ((TextInputEditText) value).getText().toString().trim();
                next(fragment);
                return;
            }
            default: {
                // The home card shown while notifications are off.
                HomeFragment fragment = (HomeFragment) value;
                AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
                builder.setTitle("Notifications are off");
                builder.setMessage("Turn notifications on to hear about new rewards, offers and bonuses.");
                builder.setPositiveButton("Turn on", new ClickHandler(23, fragment, builder));
                builder.show();
                return;
            }
        }
    }

    private static void next(ProfileQuestionFragment fragment) {
        ((MarketResearchActivity) fragment.listener).l(fragment.questionIndex);
    }
}

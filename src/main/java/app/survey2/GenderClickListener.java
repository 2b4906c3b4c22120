/*
 * Handles clicks on WhatGenderFragment's continue button (action 0, which passes questionIndex to
 * l on the activity) and on its two radio buttons (any other action), writing "m" or "f" into the
 * shared profile's gender.
 */
package app.survey2;

import android.view.View;
import android.widget.RadioButton;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.dorvefen.privevo.R;

import obroro.api.ObroroManager;

public final class GenderClickListener implements View.OnClickListener {

    public final WhatGenderFragment fragment;
    public final int action;

    public GenderClickListener(WhatGenderFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // continue
                ((MarketResearchActivity) fragment.listener).l(fragment.questionIndex);
                break;
            default:
                // The view must be a RadioButton here. Gender is written only when the clicked
                // button is checked, yet continue is enabled on every click that reaches this
                // branch.
                boolean checked = ((RadioButton) view).isChecked();
                if (view.getId() == R.id.obroro_fragment_what_gender_male && checked) {
                    ObroroManager.getProfile().gender = "m";
                } else if (view.getId() == R.id.obroro_fragment_what_gender_female && checked) {
                    ObroroManager.getProfile().gender = "f";
                }
                fragment.continueButton.setEnabled(true);
                break;
        }
    }
}

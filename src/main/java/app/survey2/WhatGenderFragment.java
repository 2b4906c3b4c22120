/*
 * Shows the gender question with two radio buttons whose clicks store "m" or "f" in the shared
 * profile through GenderClickListener. On creation, the stored gender pre-checks the matching
 * button. questionIndex, read from the index argument in onCreate, is shown minus one.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvefen.privevo.R;

import obroro.api.ObroroManager;

public class WhatGenderFragment extends ProfileQuestionFragment {

    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_what_gender, container, false);
        ((TextView) view.findViewById(R.id.obroro_fragment_what_gender_questionno)).setText(String.format(questionFormat, questionIndex - 1));
        continueButton = view.findViewById(R.id.obroro_fragment_what_gender_continuebtn);
        RadioButton maleButton = view.findViewById(R.id.obroro_fragment_what_gender_male);
        RadioButton femaleButton = view.findViewById(R.id.obroro_fragment_what_gender_female);
        continueButton.setOnClickListener(new GenderClickListener(this, 0));
        // One listener instance with action 1 serves both radio buttons, so both take the default
        // branch of GenderClickListener.
        GenderClickListener listener = new GenderClickListener(this, 1);
        maleButton.setOnClickListener(listener);
        femaleButton.setOnClickListener(listener);
        // Continue is enabled for any non-null stored gender, even one other than m or f, in which
        // case neither button is checked.
        if (ObroroManager.getProfile().gender != null) {
            if (ObroroManager.getProfile().gender.equals("m")) {
                maleButton.setChecked(true);
            } else if (ObroroManager.getProfile().gender.equals("f")) {
                femaleButton.setChecked(true);
            }
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
        return view;
    }
}

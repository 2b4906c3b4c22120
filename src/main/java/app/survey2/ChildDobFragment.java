/*
 * Shows the children question, where the user gives an answer and, unless the last answer is
 * chosen, also a child's date of birth. Both values live in the shared profile as
 * childrenAnswerIndex and childDob: onCreateView reads them to restore the screen, and
 * onActivityResult and setDate write them. onCreate must run with arguments before onCreateView,
 * because it loads the answer list and question text that the view uses. Button clicks are routed
 * through DemographicClickListener with action codes 0 to 3.
 */
package app.survey2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvefen.privevo.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.ui.color.ColorCompat;
import logging.AppLog;
import obroro.api.ObroroManager;

public class ChildDobFragment extends ProfileQuestionFragment {

    public static final int UNSET_INDEX = 0;
    /**
     * Holds the date shown on dobButton. It starts at the current date and time, and setDate
     * overwrites only year, month and day, so the time of day is kept.
     */
    public final Calendar calendar = Calendar.getInstance();
    public final FragmentDateSetListener dateSetListener = new FragmentDateSetListener(this, 0);
    public TextView dobLabel;
    public Button dobButton;
    public View dobUnderline;
    public Button continueButton;
    public Button answerButton;

    public ChildDobFragment() {
        // Selects which entry of the questions_list argument becomes this screen's question in
        // onCreate; 8 means the ninth string.
        this.questionListIndex = 8;
    }

    /**
     * Writes the three fields into calendar, shows the result in US month/day/two-digit-year form,
     * and stores it as childDob. Month is zero-based as in Calendar, so month 0 is shown as 01.
     * Unlike WhatDobFragment there is no age check, so any date enables continue.
     */
    public final void setDate(int year, int month, int day) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yy", Locale.US);
        Calendar calendar = this.calendar;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        dobButton.setText(dateFormat.format(calendar.getTime()));
        ObroroManager.getProfile().childDob = calendar.getTime();
        continueButton.setEnabled(true);
        dobButton.setTextColor(ColorCompat.getColor(getContext(), android.R.color.black));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 50 is handled. The chosen position arrives in the selected_answer
        // extra and indexes answers, so it must lie within that list.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            int result = data.getExtras().getInt("selected_answer");
            answerButton.setText(this.answers.get(result));
            ObroroManager.getProfile().childrenAnswerIndex = result;
            answerButton.setTextColor(ColorCompat.getColor(getContext(), android.R.color.black));
            // Any new answer clears a stored child date and resets the date button to its
            // placeholder text and grey color, so an earlier date never outlives a changed answer.
            ObroroManager.getProfile().childDob = null;
            dobButton.setText(getResources().getString(R.string.date_completed));
            dobButton.setTextColor(ColorCompat.getColor(getContext(), R.color.light_text_color));
            // the last answer needs no date of birth
            if (result == answers.size() - 1) {
                continueButton.setEnabled(true);
                dobButton.setVisibility(View.GONE);
                dobLabel.setVisibility(View.GONE);
                dobUnderline.setVisibility(View.GONE);
            } else {
                // For every other answer, continue stays off until setDate supplies a new date.
                continueButton.setEnabled(false);
                dobButton.setVisibility(View.VISIBLE);
                dobLabel.setVisibility(View.VISIBLE);
                dobUnderline.setVisibility(View.VISIBLE);
            }
            AppLog.info("user made a choice: ", result, tag);
        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(tag, "User did not choose anything");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, questionIndex, answers and question are not set here, yet
        // onCreateView reads answers.
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            String[] list = getResources().getStringArray(R.array.survey_profile_children_answers);
            this.answers = new ArrayList<>(Arrays.asList(list));
            question = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The displayed question number is questionIndex minus one, so an index of 5 is formatted
        // as 4.
        View view = inflater.inflate(R.layout.obroro_fragment_how_children, container, false);
        ((TextView) view.findViewById(R.id.obroro_fragment_how_children_questionno)).setText(String.format(questionFormat, questionIndex - 1));
        ((TextView) view.findViewById(R.id.obroro_fragment_how_children_question)).setText(question);
        dobLabel               = view.findViewById(R.id.obroro_fragment_how_children_dob);
        dobButton              = view.findViewById(R.id.obroro_fragment_how_children_dob_btn);
        dobUnderline           = view.findViewById(R.id.obroro_fragment_how_children_dob_underline);
        continueButton         = view.findViewById(R.id.obroro_fragment_how_children_continuebtn);
        Button previousButton  = view.findViewById(R.id.obroro_fragment_how_children_previousbtn);
        answerButton           = view.findViewById(R.id.obroro_fragment_how_children_answerbtn);
        // Each button gets this fragment and its own code: 0 continue, 1 previous, 2 answer, 3
        // date.
        continueButton.setOnClickListener(new DemographicClickListener(this, 0));
        previousButton.setOnClickListener(new DemographicClickListener(this, 1));
        answerButton.setOnClickListener(new DemographicClickListener(this, 2));
        dobButton.setOnClickListener(new DemographicClickListener(this, 3));
        // A childrenAnswerIndex of -1 means no answer yet. When an answer is stored, the date row
        // is shown or hidden by the same last-answer rule as in onActivityResult, while continue
        // is decided in the block below.
        if (ObroroManager.getProfile().childrenAnswerIndex != -1) {
            answerButton.setText(answers.get(ObroroManager.getProfile().childrenAnswerIndex));
            if (ObroroManager.getProfile().childrenAnswerIndex == answers.size() - 1) {
                dobButton.setVisibility(View.GONE);
                dobLabel.setVisibility(View.GONE);
                dobUnderline.setVisibility(View.GONE);
            } else {
                dobButton.setVisibility(View.VISIBLE);
                dobLabel.setVisibility(View.VISIBLE);
                dobUnderline.setVisibility(View.VISIBLE);
            }
        } else {
            continueButton.setEnabled(false);
            answerButton.setTextColor(ColorCompat.getColor(getContext(), R.color.light_text_color));
            dobButton.setTextColor(ColorCompat.getColor(getContext(), R.color.light_text_color));
        }
        // A stored date goes through setDate, which shows it again, stores it again and enables
        // continue once more.
        if (ObroroManager.getProfile().childDob != null) {
            continueButton.setEnabled(true);
            Date date = ObroroManager.getProfile().childDob;
            Calendar calendar = this.calendar;
            calendar.setTime(date);
            setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // With no stored date, answer 0 of four keeps continue off, while answer 3 of four,
            // the last one, turns it on below.
            continueButton.setEnabled(false);
            dobButton.setTextColor(ColorCompat.getColor(getContext(), R.color.light_text_color));
            // Without a stored date, only a stored last answer enables continue.
            if (ObroroManager.getProfile().childrenAnswerIndex != -1
                    && ObroroManager.getProfile().childrenAnswerIndex == answers.size() - 1) {
                continueButton.setEnabled(true);
            }
        }
        return view;
    }
}

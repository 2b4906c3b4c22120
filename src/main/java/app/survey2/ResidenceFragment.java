/*
 * Shows the residence question as a single-choice radio group. It loads the labels and question
 * text in onCreate, numbers the question, and wires Continue (0) and Previous (1) to
 * ResidenceNavListener. Every radio button shares one SurveyClickListener built with code 5, this
 * fragment and the group. The saved choice is the profile's residenceIndex, a position in the
 * group. A value that matches no button leaves every button unchecked and Continue disabled.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SurveyClickListener;

import com.dorvefen.privevo.R;

import java.util.ArrayList;
import java.util.Arrays;

import obroro.api.ObroroManager;

public class ResidenceFragment extends ProfileQuestionFragment {
    public Button continueButton;

    public ResidenceFragment() {
        // Position of the residence question text within the "questions_list" argument.
        questionListIndex = 3;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            String[] residenceAnswers = getResources().getStringArray(R.array.survey_profile_residence);
            answers = new ArrayList<>(Arrays.asList(residenceAnswers));
            question = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_residence, container, false);
        TextView questionNumberText = (TextView)view.findViewById(R.id.obroro_fragment_residence_questionno);
        Object[] formatArgs = new Object[1];
        formatArgs[0] = questionIndex - 1;
        questionNumberText.setText(String.format(questionFormat, formatArgs));
        ((TextView)view.findViewById(R.id.obroro_fragment_residence_question)).setText(question);
        (continueButton = (Button)view.findViewById(R.id.obroro_fragment_residence_continuebtn)).setOnClickListener(new ResidenceNavListener(this, 0));
        ((Button)view.findViewById(R.id.obroro_fragment_residence_previousbtn)).setOnClickListener(new ResidenceNavListener(this, 1));
        ViewGroup radioGroup = (RadioGroup)view.findViewById(R.id.obroro_fragment_residence_radiogroup);
        // One listener instance is shared by every button the loop below visits.
        SurveyClickListener answerClickListener = new SurveyClickListener(5, this, radioGroup);
        // Stays disabled until the loop finds the saved answer.
        continueButton.setEnabled(false);
        for (int i = 0; ; i++) {
            if (i >= radioGroup.getChildCount())
                return view;
            RadioButton radioButton = (RadioButton)radioGroup.getChildAt(i);
            // Labels are matched to buttons by position, so the array needs an entry for each
            // button in the group.
            radioButton.setText(answers.get(i));
            radioButton.setOnClickListener(answerClickListener);
            // For example, a residenceIndex of 2 checks the third button and enables Continue. The
            // other buttons are left as inflated.
            if (ObroroManager.getProfile().residenceIndex == i) {
                radioButton.setChecked(true);
                continueButton.setEnabled(true);
            }
        }
    }
}

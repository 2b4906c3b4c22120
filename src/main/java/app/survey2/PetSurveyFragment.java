/*
 * Shows the pet profile question as checkboxes split across two columns. The labels come from the
 * pets answer array and the checked states from the stored profile's petIndices. Continue is
 * allowed only while at least one box is checked. onCreate reads the question and answers from the
 * arguments, onCreateView then builds the view, and updateContinueButton re-derives the button
 * state after later changes. Answers and petIndices are indexed left column first, then right
 * column.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import obroro.api.ObroroManager;
import androidx.appcompat.widget.SurveyClickListener;
import com.dorvefen.privevo.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PetSurveyFragment extends ProfileQuestionFragment {
    public ViewGroup leftBoxes;
    public ViewGroup rightBoxes;

    public Button continueButton;

    public PetSurveyFragment() {
        // Selects entry 7 of the questions_list argument in onCreate.
        questionListIndex = 7;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.obroro_fragment_what_pet, container, false);

        TextView questionNumber = (TextView) view.findViewById(R.id.obroro_fragment_what_pet_questionno);
        // Displays one less than questionIndex; for example, index 8 is formatted as 7.
        questionNumber.setText(String.format(questionFormat, questionIndex-1));

        continueButton = view.findViewById(R.id.obroro_fragment_what_pet_continuebtn);
        continueButton.setOnClickListener(new NavClickListener(this, 0));

        Button prevButton = view.findViewById(R.id.obroro_fragment_what_pet_previousbtn);
        prevButton.setOnClickListener(new NavClickListener(this, 1));

        TextView textView = view.findViewById(R.id.obroro_fragment_what_pet_question);
        textView.setText(question);

        leftBoxes = view.findViewById(R.id.obroro_fragment_what_pet_leftboxes);
        rightBoxes = view.findViewById(R.id.obroro_fragment_what_pet_rightboxes);

        CheckBox dog = view.findViewById(R.id.checkbox_dog);
        CheckBox cat = view.findViewById(R.id.checkbox_cat);
        CheckBox reptile = view.findViewById(R.id.checkbox_reptile);
        CheckBox rodent = view.findViewById(R.id.checkbox_rodent);
        CheckBox bird = view.findViewById(R.id.checkbox_bird);
        CheckBox freshfish = view.findViewById(R.id.checkbox_fresh_fish);
        CheckBox saltfish = view.findViewById(R.id.checkbox_salt_fish);
        CheckBox other = view.findViewById(R.id.checkbox_other);
        CheckBox none = view.findViewById(R.id.checkbox_none);

        // The left column shares one listener that also holds the none box. The boxes found above
        // are used only to hand to the listeners.
        SurveyClickListener checkBoxListener = new SurveyClickListener(6, this, none);

        // The button is disabled first and then enabled by any pre-checked box, so a profile with
        // no pets set leaves Continue off.
        continueButton.setEnabled(false);
        for(int i=0; i<leftBoxes.getChildCount(); i++) {
            // Every child of both columns must be a CheckBox, and answers and petIndices need an
            // entry for each box, or the cast or the lookup throws.
            CheckBox checkBox = (CheckBox)leftBoxes.getChildAt(i);
            checkBox.setText(answers.get(i));
            checkBox.setOnClickListener(checkBoxListener);

            boolean[] petIndices = ObroroManager.getProfile().petIndices;
            if(petIndices[i]) {
                checkBox.setChecked(true);
                continueButton.setEnabled(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        PetCheckBoxClickListener rightCheckBoxListener = new PetCheckBoxClickListener(this, none, dog, cat, reptile, rodent,
                bird,
                freshfish, saltfish, other);
        for(int i=0; i<rightBoxes.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox)rightBoxes.getChildAt(i);
            // Right column entries are offset by the left column size. For example, with 5 left
            // boxes, right box 0 uses answers and petIndices index 5.
            checkBox.setText(answers.get(leftBoxes.getChildCount()+i));
            checkBox.setOnClickListener(rightCheckBoxListener);

            boolean[] petIndices = ObroroManager.getProfile().petIndices;
            if(petIndices[leftBoxes.getChildCount()+i]) {
                checkBox.setChecked(true);
                continueButton.setEnabled(true);
            } else {
                checkBox.setChecked(false);
            }
        }

        return view;
    }

    /**
     * Needs onCreateView to have run so the button and columns exist. It reads only the current
     * checked states, not the profile.
     */
    public void updateContinueButton() {
        continueButton.setEnabled(false);
        for(int i=0; i<leftBoxes.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox)leftBoxes.getChildAt(i);
            if(checkBox.isChecked()) {
                continueButton.setEnabled(true);
            }
        }

        for(int i=0; i<rightBoxes.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox)rightBoxes.getChildAt(i);
            if(checkBox.isChecked()) {
                continueButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, questionIndex, answers and question are not set here.
        if(getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            String[] answerList = getResources().getStringArray(R.array.survey_profile_pets_answers);
            answers = new ArrayList<String>(Arrays.asList(answerList));

            ArrayList<String> questionList = getArguments().getStringArrayList("questions_list");
            question = questionList.get(questionListIndex);
        }
    }
}

/*
 * Shows the single-choice pre-tax income question and stores the answer as an index into a
 * string-array resource. onCreate loads the question text and the choices, and onCreateView
 * restores a stored answer or disables continue. onActivityResult accepts a pick from the answer
 * list, saves it to the shared profile and enables continue, so the choice survives the view being
 * rebuilt.
 */
package app.survey2;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorvefen.privevo.R;

import obroro.api.ObroroManager;

import java.util.ArrayList;
import java.util.Arrays;

public class PreTaxIncomeFragment extends ProfileQuestionFragment {

    public Button answerButton;
    public Button continueButton;

    public PreTaxIncomeFragment() {

        // Selects entry 2 of the questions_list argument as this screen's text, so that list needs
        // at least three items.
        this.questionListIndex = 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if ( getArguments() != null ) {
            this.questionIndex = getArguments().getInt("index");
            // Stored preTaxIndex values are positions in this array, so reordering it changes the
            // meaning of saved answers.
            String[] array = this.getResources().getStringArray(R.array.survey_profile_pretax_income);
            this.answers = new ArrayList<>(Arrays.asList(array));
            this.question = getArguments().getStringArrayList("questions_list").get(this.questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_pretax_income, container, false);

        TextView qn_id = (TextView) view.findViewById(R.id.obroro_fragment_pretax_income_questionno);
        // The displayed number is questionIndex minus one; an index of 5 shows as 4.
        qn_id.setText(String.format(this.questionFormat, this.questionIndex-1));
        TextView qn = (TextView) view.findViewById(R.id.obroro_fragment_pretax_income_question);
        qn.setText(this.question);

        this.continueButton = (Button) view.findViewById(R.id.obroro_fragment_pretax_income_continuebtn);
        // AnswersClickListener gets this fragment with action code 0 for continue, 1 for back and
        // 2 for the answer button.
        this.continueButton.setOnClickListener(new AnswersClickListener(this, 0));
        Button backButton = (Button) view.findViewById(R.id.obroro_fragment_pretax_income_previousbtn);
        backButton.setOnClickListener(new AnswersClickListener(this, 1));
        this.answerButton = (Button) view.findViewById(R.id.obroro_fragment_pretax_income_answerbtn);
        this.answerButton.setOnClickListener(new AnswersClickListener(this, 2));

        // restore a previous answer, otherwise keep the continue button disabled
        if ( ObroroManager.getProfile().preTaxIndex != -1 ) {
            // Any value other than -1 is used directly as a list position, so it must be below the
            // number of choices.
            this.answerButton.setText(this.answers.get(ObroroManager.getProfile().preTaxIndex));
        } else {
            this.continueButton.setEnabled(false);
            this.answerButton.setTextColor(ContextCompat.getColor(this.getContext(), R.color.light_text_color));
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String tag = this.tag;

        // Only request code 50 is handled; any other code falls through without touching the
        // buttons or the profile.
        if ( requestCode == 50 ) {

            // handle result
            if ( resultCode == android.app.Activity.RESULT_OK ) {
                // The chosen position is written to the profile first in this order of effects,
                // then continue is enabled and the answer text is switched from the light colour
                // to black.
                int selected = data.getExtras().getInt("selected_answer");
                this.answerButton.setText(this.answers.get(selected));
                ObroroManager.getProfile().preTaxIndex = selected;
                this.continueButton.setEnabled(true);
                this.answerButton.setTextColor(ContextCompat.getColor(this.getContext(), android.R.color.black));
                Log.d(tag, "user made a choice: "+selected);

            } else if ( resultCode == android.app.Activity.RESULT_CANCELED ) {
                Log.d(tag, "User did not choose anything");
            }
        }
    }
}

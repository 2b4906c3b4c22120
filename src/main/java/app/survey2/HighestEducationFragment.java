/*
 * Shows the highest-education profile question and lets the user pick one answer on a separate
 * list screen. onCreate must run with arguments first: it fills the answer list from a string
 * array and the question text from entry 1 of "questions_list". onCreateView then wires the
 * buttons to HighestEducationClickListener. The choice lives in the shared profile's
 * highestEducationIndex, where -1 means unanswered, and onActivityResult writes it there.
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

import obroro.api.ObroroManager;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;

public class HighestEducationFragment extends ProfileQuestionFragment {

    public Button continueButton, answerButton;

    {
        // Position in the "questions_list" argument that holds this fragment's question text.
        questionListIndex = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_highest_education, container, false);

        TextView noText = (TextView) view.findViewById(R.id.obroro_fragment_highest_education_questionno);
        // The shown number is one less than the "index" argument, so an index of 3 is displayed as
        // 2.
        noText.setText(String.format(questionFormat, questionIndex - 1));

        TextView questionText = (TextView) view.findViewById(R.id.obroro_fragment_highest_education_question);
        questionText.setText(question);

        continueButton = (Button) view.findViewById(R.id.obroro_fragment_highest_education_continuebtn);
        continueButton.setOnClickListener(new HighestEducationClickListener(this, 0));

        Button previousButton = (Button) view.findViewById(R.id.obroro_fragment_highest_education_previousbtn);
        previousButton.setOnClickListener(new HighestEducationClickListener(this, 1));

        answerButton = (Button) view.findViewById(R.id.obroro_fragment_highest_education_answerbtn);
        answerButton.setOnClickListener(new HighestEducationClickListener(this, 2));

        // A previously saved answer is shown at once. Otherwise Continue stays disabled and the
        // answer button stays greyed until a choice is made.
        if (ObroroManager.getProfile().highestEducationIndex != -1) {
            answerButton.setText((CharSequence) answers.get(ObroroManager.getProfile().highestEducationIndex));
        } else {
            continueButton.setEnabled(false);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");

            String[] arr = getResources().getStringArray(R.array.survey_profile_highest_education);
            answers = new ArrayList<>(Arrays.asList(arr));

            ArrayList<String> questions = getArguments().getStringArrayList("questions_list");
            question = questions.get(questionListIndex);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The picker returns the position of the chosen entry in the same answers list it was
        // given, so it indexes answers directly. The choice is saved to the profile before
        // Continue is enabled.
        if (requestCode == 50 && resultCode == Activity.RESULT_OK) {
            int choice = data.getExtras().getInt("selected_answer");
            String chosenAnswer = answers.get(choice);
            answerButton.setText(chosenAnswer);
            ObroroManager.getProfile().highestEducationIndex = choice;

            continueButton.setEnabled(true);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            Log.d(this.tag, "user made a choice: " + choice);

        } else if (requestCode == 50 && resultCode == Activity.RESULT_CANCELED) {
            Log.d(this.tag, "User did not choose anything");
        }

    }
}

/*
 * Presents the ethnic-background question, whose answer is picked on a separate list screen rather
 * than inline. onCreateView shows the question and either the saved answer's label or a
 * light-coloured placeholder. Tapping the answer button opens the list activity through
 * EthnicNavListener with request code 50. onActivityResult then stores the picked index in the
 * profile's ethnicIndex, shows its label and enables Continue. An ethnicIndex of -1 means no
 * answer has been given yet.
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

import java.util.ArrayList;
import java.util.Arrays;

import obroro.api.ObroroManager;

public class EthnicBackgroundFragment extends ProfileQuestionFragment {
    public Button answerButton;
    public Button continueButton;

    public EthnicBackgroundFragment() {
        // Position of this question's text in the "questions_list" argument read in onCreate.
        questionListIndex = 9;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 and 0 are the platform's RESULT_OK and RESULT_CANCELED. 50 matches the request code
        // EthnicNavListener passes to startActivityForResult, so results for other requests are
        // ignored.
        if (requestCode == 50 && resultCode == -1) {
            // The answer chosen in the list screen comes back in the result extras
            int selectedAnswer = data.getExtras().getInt("selected_answer");
            // The returned position indexes the same answers list that was sent to the list
            // screen, so it maps straight back to its label.
            answerButton.setText(answers.get(selectedAnswer));
            ObroroManager.getProfile().ethnicIndex = selectedAnswer;
            continueButton.setEnabled(true);
            // Restores normal text colour, replacing the light placeholder colour set in
            // onCreateView.
            answerButton.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            Log.d(tag, "user made a choice: " + selectedAnswer);
        } else if (requestCode == 50 && resultCode == 0) {
            Log.d(tag, "User did not choose anything");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            String[] ethnicAnswers = getResources().getStringArray(R.array.survey_profile_ethnic_answers);
            answers = new ArrayList<>(Arrays.asList(ethnicAnswers));
            question = getArguments().getStringArrayList("questions_list").get(questionListIndex);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_ethnic_background, container, false);
        TextView questionNumberText = (TextView)view.findViewById(R.id.obroro_fragment_ethnic_background_questionno);
        Object[] formatArgs = new Object[1];
        formatArgs[0] = questionIndex - 1;
        questionNumberText.setText(String.format(questionFormat, formatArgs));
        ((TextView)view.findViewById(R.id.obroro_fragment_ethnic_background_question)).setText(question);
        (continueButton = (Button)view.findViewById(R.id.obroro_fragment_ethnic_background_continuebtn)).setOnClickListener(new EthnicNavListener(this, 0));
        ((Button)view.findViewById(R.id.obroro_fragment_ethnic_background_previousbtn)).setOnClickListener(new EthnicNavListener(this, 1));
        (answerButton = (Button)view.findViewById(R.id.obroro_fragment_ethnic_background_answerbtn)).setOnClickListener(new EthnicNavListener(this, 2));
        // With a saved answer, the button shows its label and Continue keeps its enabled state.
        // With -1, Continue is disabled and the button keeps its own text, drawn in the light
        // colour until a choice arrives.
        if (ObroroManager.getProfile().ethnicIndex != -1) {
            answerButton.setText(answers.get(ObroroManager.getProfile().ethnicIndex));
        } else {
            continueButton.setEnabled(false);
            answerButton.setTextColor(ContextCompat.getColor(getContext(), R.color.light_text_color));
        }
        return view;
    }
}

/*
 * Shows the single-choice primary occupation question, storing the answer as an index into a
 * string-array resource. onCreate loads the question text and the choices, and onCreateView
 * restores a stored answer label. OccupationClickListener opens the answer list under request code
 * 50, and onActivityResult saves the pick to the shared profile and enables continue.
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

public class PrimaryOccupationFragment extends ProfileQuestionFragment {

    public Button answerButton;
    public Button continueButton;

    public PrimaryOccupationFragment() {

        // This screen's text is entry 5 of questions_list, so that list needs at least six items.
        this.questionListIndex = 5;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if ( getArguments() != null ) {
            this.questionIndex = getArguments().getInt("index");
            // occupationIndex values are positions in this array.
            String[] array = this.getResources().getStringArray(R.array.survey_primary_occupation);
            this.answers = new ArrayList<>(Arrays.asList(array));
            this.question = getArguments().getStringArrayList("questions_list").get(this.questionListIndex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_primary_occupation, container, false);

        TextView qn_id = (TextView) view.findViewById(R.id.obroro_fragment_primary_occupation_questionno);
        // Shows questionIndex minus one, so an index argument of 7 is displayed as 6.
        qn_id.setText(String.format(this.questionFormat, this.questionIndex-1));
        TextView qn = (TextView) view.findViewById(R.id.obroro_fragment_primary_occupation_question);
        qn.setText(this.question);

        this.continueButton = (Button) view.findViewById(R.id.obroro_fragment_primary_occupation_continuebtn);
        // Action code 0 goes to the continue button, 1 to the back button and 2 to the answer
        // button; the last two are kept in fields for onActivityResult.
        this.continueButton.setOnClickListener(new OccupationClickListener(this, 0));
        Button backButton = (Button) view.findViewById(R.id.obroro_fragment_primary_occupation_previousbtn);
        backButton.setOnClickListener(new OccupationClickListener(this, 1));
        this.answerButton = (Button) view.findViewById(R.id.obroro_fragment_primary_occupation_answerbtn);
        this.answerButton.setOnClickListener(new OccupationClickListener(this, 2));

        // restore a previous answer
        if ( ObroroManager.getProfile().occupationIndex != -1 ) {
            // This only restores the label; when no occupation is stored, the continue and answer
            // buttons keep their layout state.
            this.answerButton.setText(this.answers.get(ObroroManager.getProfile().occupationIndex));
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        String tag = this.tag;

        // 50 matches the request code OccupationClickListener uses; other results are ignored.
        if ( requestCode == 50 ) {

            // handle result
            if ( resultCode == android.app.Activity.RESULT_OK ) {
                // The index is saved to the shared profile, so the next onCreateView shows it
                // again, and continue is enabled for the rest of this view's life.
                int selected = data.getExtras().getInt("selected_answer");
                this.answerButton.setText(this.answers.get(selected));
                ObroroManager.getProfile().occupationIndex = selected;
                this.continueButton.setEnabled(true);
                this.answerButton.setTextColor(ContextCompat.getColor(this.getContext(), android.R.color.black));
                Log.d(tag, "user made a choice: "+selected);

            } else if ( resultCode == android.app.Activity.RESULT_CANCELED ) {
                Log.d(tag, "User did not choose anything");
            }
        }
    }
}

/*
 * Shows the Hispanic-descent profile question as a radio group. Answer labels come from a string
 * array and the question text from entry 6 of the "questions_list" argument. onCreate must fill
 * answers and question before onCreateView labels each radio button by position. All buttons share
 * one SurveyClickListener, and Continue starts disabled.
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

import obroro.api.ObroroManager;

import java.util.ArrayList;
import java.util.Arrays;

public class HispanicDescentFragment extends ProfileQuestionFragment {

    public Button continueButton;

    {
        questionListIndex = 6;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_hispanic_descent, container, false);

        TextView noText = (TextView) view.findViewById(R.id.obroro_fragment_hispanic_descent_questionno);
        // The displayed number is the "index" argument minus one.
        noText.setText(String.format(questionFormat, questionIndex - 1));

        TextView questionText = (TextView) view.findViewById(R.id.obroro_fragment_hispanic_descent_question);
        questionText.setText(question);

        continueButton = (Button) view.findViewById(R.id.obroro_fragment_hispanic_descent_continuebtn);
        continueButton.setOnClickListener(new HispanicDescentClickListener(this, 0));

        Button previousButton = (Button) view.findViewById(R.id.obroro_fragment_hispanic_descent_previousbtn);
        previousButton.setOnClickListener(new HispanicDescentClickListener(this, 1));

        RadioGroup radiogroup = (RadioGroup) view.findViewById(R.id.obroro_fragment_hispanic_descent_radiogroup);
        SurveyClickListener radioclickListener = new SurveyClickListener(4, this, radiogroup);
        // Continue is enabled below only when the saved hispanicIndex equals a child position. A
        // saved index outside the buttons leaves it off.
        continueButton.setEnabled(false);

        for (int i = 0; i < radiogroup.getChildCount(); i++) {
            RadioButton btn = (RadioButton) radiogroup.getChildAt(i);
            // Labels are matched to buttons by position, so answers needs at least as many entries
            // as the group has children, or get throws IndexOutOfBoundsException.
            btn.setText((CharSequence) answers.get(i));
            btn.setOnClickListener(radioclickListener);
            if (ObroroManager.getProfile().hispanicIndex == i) {
                // Checking the saved button means returning to this question shows the earlier
                // answer.
                btn.setChecked(true);
                continueButton.setEnabled(true);
            }

        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");

            String[] arr = getResources().getStringArray(R.array.survey_profile_hispanic_answers);
            answers = new ArrayList<>(Arrays.asList(arr));

            ArrayList<String> questions = getArguments().getStringArrayList("questions_list");
            question = questions.get(questionListIndex);
        }

    }

}

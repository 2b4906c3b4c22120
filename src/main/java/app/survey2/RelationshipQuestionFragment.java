package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvefen.privevo.R;

import java.util.ArrayList;
import java.util.Arrays;

import obroro.api.ObroroManager;
import androidx.appcompat.widget.SurveyClickListener;

public class RelationshipQuestionFragment extends ProfileQuestionFragment {
    public RelationshipQuestionFragment() {
        // The question text is taken from position 0 of the "questions_list" argument.
        questionListIndex = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, questionIndex, answers and question are not set here. onCreateView
        // then reads answers for every radio button.
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
            answers = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.survey_profile_marital_answers)));
            question = (getArguments().getStringArrayList("questions_list")).get(questionListIndex);
        }
    }


    public Button continueButton;

    /**
     * inflate
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState saved
     * @return view
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The continue and previous buttons use MarketResearchClickListener modes 0 and 1, passing
        // questionIndex to the activity.
        View view = inflater.inflate(R.layout.obroro_fragment_what_relationship, container, false);
        /**
         * question no
         */
        TextView questionTextView = view.findViewById(R.id.obroro_fragment_what_relationship_questionno);
        // The shown number is one less than questionIndex. For example, index 3 passes 2 to the
        // format.
        questionTextView.setText(String.format(questionFormat, questionIndex - 1));
        /**
         * continue button instance
         */
        continueButton = view.findViewById(R.id.obroro_fragment_what_relationship_continuebtn);
        /**
         * when click on continue button
         */
        continueButton.setOnClickListener(new MarketResearchClickListener(this, 0));
        /**
         * when click on previous button
         */
        view.findViewById(R.id.obroro_fragment_what_relationship_previousbtn).setOnClickListener(new MarketResearchClickListener(this, 1));
        /**
         * question instance variable
         */
        TextView questionTextAfterClick = view.findViewById(R.id.obroro_fragment_what_relationship_question);
        questionTextAfterClick.setText(question);
        /**
         * answers instance of RadioGroup
         */
        RadioGroup radioGroup = view.findViewById(R.id.obroro_fragment_what_relationship_radiogroup);
        SurveyClickListener onClickListener = new SurveyClickListener(7, this, radioGroup);
        /**
         * Disable the continue button here.
         */
        continueButton.setEnabled(false);
        /**
         * Looping the radio group inflated buttons and setting the text of
         * the answers
         */

        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            /**
             * Get item at the given index for each child
             */
           RadioButton answerItem = (RadioButton) radioGroup.getChildAt(i);
            // answers must have at least as many items as the group has buttons, or get(i) throws
            // IndexOutOfBoundsException. Extra answers are ignored.
            answerItem.setText((CharSequence) answers.get(i));
            // Every radio button shares the same listener instance.
            answerItem.setOnClickListener(onClickListener);
            /**
             * If indexes are equal means answerIndex already present
             */
            if (ObroroManager.getProfile().maritalAnswerIndex == i) {
                // A saved maritalAnswerIndex equal to i restores the choice and enables continue.
                // A negative or out-of-range index leaves continue disabled.
                answerItem.setChecked(true);
                continueButton.setEnabled(true);
            }
        }
        return view;
    }
}

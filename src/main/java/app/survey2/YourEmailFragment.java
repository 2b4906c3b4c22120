/*
 * Asks for the e-mail address and pre-fills it from the shared profile. A mode-0
 * ValidationTextWatcher decides whether continue can be pressed. Continue goes to a
 * SurveyClickListener with action 8 and the input field, and back goes to a
 * CreateProfileClickListener with action 10.
 */
package app.survey2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvefen.privevo.R;
import com.google.android.material.textfield.TextInputEditText;

import obroro.api.ObroroManager;

import app.dispatch.CreateProfileClickListener;

public class YourEmailFragment extends ProfileQuestionFragment {

    public YourEmailFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if ( getArguments() != null ) {
            this.questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.obroro_fragment_your_email, container, false);

        TextView qn_id = (TextView) view.findViewById(R.id.obroro_fragment_your_email_questionno);
        // Displays questionIndex minus one, like the other question screens.
        qn_id.setText(String.format(this.questionFormat, this.questionIndex-1));

        TextInputEditText mInputField = (TextInputEditText) view.findViewById(R.id.obroro_fragment_your_email_input);

        Button nextButton = (Button)view.findViewById(R.id.obroro_fragment_your_email_continuebtn);
        nextButton.setOnClickListener(new androidx.appcompat.widget.SurveyClickListener(8, this, mInputField));
        Button backButton = (Button)view.findViewById(R.id.obroro_fragment_your_email_previousbtn);
        backButton.setOnClickListener(new CreateProfileClickListener(this, 10));

        // the continue button is only enabled for a valid e-mail address
        mInputField.addTextChangedListener(new ValidationTextWatcher(this, mInputField, nextButton, 0));
        // Set after the watcher is attached, so the restored address is validated at once and the
        // button starts in the matching state.
        mInputField.setText(ObroroManager.getProfile().email);

        return view;
    }
}

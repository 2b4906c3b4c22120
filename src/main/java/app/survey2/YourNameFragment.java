/*
 * Asks for the first and last name and restores both from the shared profile. The next button's
 * enabled state is set once from the fields' current text, then kept up to date by one mode-1
 * ValidationTextWatcher shared by both fields. YourNameNextClickListener saves the names on click,
 * and back uses a CreateProfileClickListener with action 11.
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

public class YourNameFragment extends ProfileQuestionFragment {

    /**
     * Kept in a field because ValidationTextWatcher mode 1 reaches it through this fragment to
     * toggle it.
     */
    public Button nextButton;

    public YourNameFragment() {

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

        View view = inflater.inflate(R.layout.obroro_fragment_your_name, container, false);

        TextView qn_id = (TextView) view.findViewById(R.id.obroro_fragment_your_name_questionno);
        qn_id.setText(String.format(this.questionFormat, this.questionIndex-1));

        TextInputEditText firstInputField = (TextInputEditText) view.findViewById(R.id.obroro_fragment_your_name_first);
        TextInputEditText lastInputField = (TextInputEditText) view.findViewById(R.id.obroro_fragment_your_name_last);

        this.nextButton = (Button) view.findViewById(R.id.obroro_fragment_your_name_continuebtn);
        this.nextButton.setOnClickListener(new YourNameNextClickListener(this, firstInputField, lastInputField));
        Button backButton = (Button) view.findViewById(R.id.obroro_fragment_your_name_previousbtn);
        backButton.setOnClickListener(new CreateProfileClickListener(this, 11));

        // the next button is only enabled when both names are filled in
        ValidationTextWatcher textWatcher = new ValidationTextWatcher(this, firstInputField, lastInputField, 1);

        // Sets the starting state from whatever text the inflated fields hold, before any watcher
        // exists.
        if ( firstInputField.getText().toString().trim().length() > 0 &&
                lastInputField.getText().toString().trim().length() > 0) {
            this.nextButton.setEnabled(true);
        }
        else {
            this.nextButton.setEnabled(false);
        }

        firstInputField.addTextChangedListener(textWatcher);
        lastInputField.addTextChangedListener(textWatcher);
        // The watchers are attached first, so these setText calls re-run validation; after the
        // first name is restored, the button stays disabled until the last name is also non-blank.
        firstInputField.setText(ObroroManager.getProfile().firstname);
        lastInputField.setText(ObroroManager.getProfile().lastname);

        return view;
    }
}

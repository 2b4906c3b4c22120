/*
 * Shows the mailing-address question, prefilled from the shared profile. The four required inputs
 * share one AddressTextWatcher that toggles continue, and AddressClickListener copies all five
 * inputs back into the profile when continue is clicked. The previous button goes through
 * CreateProfileClickListener with code 8, and questionIndex comes from the index argument in
 * onCreate and is shown minus one.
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

import app.dispatch.CreateProfileClickListener;
import obroro.api.ObroroManager;

public class MailingAddressFragment extends ProfileQuestionFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionIndex = getArguments().getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.obroro_fragment_mailing_address, container, false);
        ((TextView) view.findViewById(R.id.obroro_fragment_mailing_address_questionno)).setText(String.format(questionFormat, questionIndex - 1));
        TextInputEditText address1 = view.findViewById(R.id.obroro_fragment_mailing_address_input_1);
        TextInputEditText address2 = view.findViewById(R.id.obroro_fragment_mailing_address_input_2);
        TextInputEditText city = view.findViewById(R.id.obroro_fragment_mailing_address_city);
        TextInputEditText state = view.findViewById(R.id.obroro_fragment_mailing_address_state);
        TextInputEditText zip = view.findViewById(R.id.obroro_fragment_mailing_zip_state);
        Button continueButton = view.findViewById(R.id.obroro_fragment_mailing_address_continuebtn);
        // AddressClickListener holds the same field instances, so it reads whatever they contain
        // at click time.
        continueButton.setOnClickListener(new AddressClickListener(this, address1, address2, city, state,zip));
        ((Button) view.findViewById(R.id.obroro_fragment_mailing_address_previousbtn)).setOnClickListener(new CreateProfileClickListener(this, 8));
        // the second address line is optional
        AddressTextWatcher nameListener = new AddressTextWatcher(address1, city, state,zip, continueButton);
        // The watcher is attached before the stored values are filled in, so each setText below
        // already runs its check.
        address1.addTextChangedListener(nameListener);
        city.addTextChangedListener(nameListener);
        zip.addTextChangedListener(nameListener);
        state.addTextChangedListener(nameListener);
        address1.setText(ObroroManager.getProfile().address1);
        address2.setText(ObroroManager.getProfile().address2);
        city.setText(ObroroManager.getProfile().city);
        state.setText(ObroroManager.getProfile().state);
        zip.setText(ObroroManager.getProfile().zip);
        // The same four-field rule as AddressTextWatcher sets the button for the restored values.
        // For example, a profile with address, city and state but an empty zip starts with
        // continue disabled.
        if (address1.getText().toString().trim().length() > 0 && city.getText().toString().trim().length() > 0 && state.getText().toString().trim().length() > 0 && zip.getText().toString().trim().length() > 0) {
            continueButton.setEnabled(true);
        } else {
            continueButton.setEnabled(false);
        }
        return view;
    }
}

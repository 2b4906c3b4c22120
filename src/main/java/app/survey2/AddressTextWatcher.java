/*
 * Keeps a continue button enabled only while four required address fields each hold some non-blank
 * text. MailingAddressFragment attaches one instance to the line-one, city, state and zip inputs,
 * so a change in any of them re-runs the same check over all four.
 */
package app.survey2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.google.android.material.textfield.TextInputEditText;

public final class AddressTextWatcher implements TextWatcher {

    public final TextInputEditText address1Input;
    public final TextInputEditText cityInput;
    public final TextInputEditText stateInput;
    public final TextInputEditText zipInput;
    public final Button continueButton;

    public AddressTextWatcher(TextInputEditText address1Input, TextInputEditText cityInput, TextInputEditText stateInput, TextInputEditText zipInput, Button continueButton) {
        this.address1Input = address1Input;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
        this.continueButton = continueButton;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Each field is trimmed first, so a zip of three spaces counts as empty and disables the
        // button; the second address line is never consulted.
        if (this.address1Input.getText().toString().trim().length() > 0 && this.cityInput.getText().toString().trim().length() > 0 && this.stateInput.getText().toString().trim().length() > 0 && this.zipInput.getText().toString().trim().length() > 0) {
            this.continueButton.setEnabled(true);
        } else {
            this.continueButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

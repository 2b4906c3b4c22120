/*
 * Saves the mailing-address form into the shared profile when continue is clicked, then passes the
 * fragment's questionIndex to l on fragment.listener, cast to MarketResearchActivity.
 * MailingAddressFragment builds it with the five input fields it inflated. The text is read at
 * click time, so whatever was typed last is what gets stored.
 */
package app.survey2;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.google.android.material.textfield.TextInputEditText;

import obroro.api.ObroroManager;

public final class AddressClickListener implements View.OnClickListener {

    public final MailingAddressFragment fragment;
    public final TextInputEditText address1Input;
    public final TextInputEditText address2Input;
    public final TextInputEditText cityInput;
    public final TextInputEditText stateInput;
    public final TextInputEditText zipInput;

    public AddressClickListener(MailingAddressFragment fragment, TextInputEditText address1Input, TextInputEditText address2Input, TextInputEditText cityInput, TextInputEditText stateInput, TextInputEditText zipInput) {
        this.fragment = fragment;
        this.address1Input = address1Input;
        this.address2Input = address2Input;
        this.cityInput = cityInput;
        this.stateInput = stateInput;
        this.zipInput = zipInput;
    }

    @Override
    public void onClick(View view) {
        // All five fields, including the optional second line, are copied as typed, without
        // trimming. The profile is fully written before control passes to the activity. The cast
        // requires fragment.listener to be a MarketResearchActivity, otherwise it throws
        // ClassCastException.
        ObroroManager.getProfile().address1 = this.address1Input.getText().toString();
        ObroroManager.getProfile().address2 = this.address2Input.getText().toString();
        ObroroManager.getProfile().city = this.cityInput.getText().toString();
        ObroroManager.getProfile().state = this.stateInput.getText().toString();
        ObroroManager.getProfile().zip = this.zipInput.getText().toString();
        ((MarketResearchActivity) this.fragment.listener).l(this.fragment.questionIndex);
    }
}

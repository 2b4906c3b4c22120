/*
 * Saves the typed first and last names into the shared profile when next is pressed, then passes
 * the fragment's questionIndex to the host's l method.
 */
package app.survey2;

import android.view.View;

import com.adscendmedia.sdk.ui.MarketResearchActivity;
import com.google.android.material.textfield.TextInputEditText;

import obroro.api.ObroroManager;
import obroro.ui.handlers.MarketResearchHost;

public final class YourNameNextClickListener implements View.OnClickListener {

    public final YourNameFragment fragment;
    public final TextInputEditText firstNameInput;
    public final TextInputEditText lastNameInput;


    public YourNameNextClickListener(YourNameFragment mYourNameFragment, TextInputEditText mTextInputEditText1, TextInputEditText mTextInputEditText2) {

        this.fragment = mYourNameFragment;
        this.firstNameInput = mTextInputEditText1;
        this.lastNameInput = mTextInputEditText2;
    }

    public void onClick(View view) {

        // Stores the raw, untrimmed text; validation trimmed it only to decide whether the button
        // was enabled.
        ObroroManager.getProfile().firstname = this.firstNameInput.getText().toString();
        ObroroManager.getProfile().lastname = this.lastNameInput.getText().toString();

        // The host must be a MarketResearchActivity, or the cast throws ClassCastException.
        MarketResearchHost listener = this.fragment.listener;
        int index = this.fragment.questionIndex;
        ((MarketResearchActivity) listener).l(index);
    }
}

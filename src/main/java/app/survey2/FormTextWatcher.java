/*
 * Reacts to text edits in two modes chosen by kind. In mode 0 it watches one support-form field of
 * a SupportFragment and, after each edit, clears that field's error display and refocuses it. For
 * the message and email fields it does this only when validateInputs() passes. In mode 1 it
 * watches a CountryCodePicker's number field and may switch the selected country when the leading
 * digits change. The constructor used fixes how owner and content are cast.
 */
package app.survey2;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.dorvefen.privevo.R;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import country.CountryItem;
import util.DigitsUtil;

public final class FormTextWatcher implements TextWatcher {
    // 0: field of the support form, 1: carrier number field of a CountryCodePicker
    public int kind;
    public final Object owner;
    /**
     * Mode 0 holds the watched EditText here. Mode 1 holds the last text seen by onTextChanged; it
     * starts null, so the first change always passes the comparison.
     */
    public Object content;

    public FormTextWatcher(SupportFragment supportFragment, EditText editText) {
        this(supportFragment, editText, 0);
    }

    public FormTextWatcher(SupportFragment supportFragment, EditText editText, int i) {
        this.kind = 0;
        this.owner = supportFragment;
        this.content = editText;
    }

    public FormTextWatcher(CountryCodePicker ccp) {
        this.kind = 1;
        this.owner = ccp;
        this.content = null;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // The branch is chosen by the watched view's id, so a field with any other id is
                // ignored.
                if (((View) this.content).getId() == R.id.support_name_input) {
                    SupportFragment supportFragment = (SupportFragment) this.owner;
                    int i = SupportFragment.defaultIndex;
                    TextInputLayout textInputLayout = (TextInputLayout) supportFragment.getView().findViewById(R.id.fragment_support_name_layout);
                    EditText editText = (EditText) supportFragment.getView().findViewById(R.id.support_name_input);
                    // The name field clears its error on every edit, without validation.
                    textInputLayout.setErrorEnabled(false);
                    supportFragment.focusAndShowKeyboard(editText);
                    return;
                }
                if (((View) this.content).getId() == R.id.support_message_input) {
                    SupportFragment supportFragment2 = (SupportFragment) this.owner;
                    int i2 = SupportFragment.defaultIndex;
                    TextInputLayout textInputLayout2 = (TextInputLayout) supportFragment2.getView().findViewById(R.id.fragment_support_message_layout);
                    EditText editText = (EditText) supportFragment2.getView().findViewById(R.id.support_message_input);
                    // The error stays shown until validateInputs() returns true.
                    if (supportFragment2.validateInputs()) {
                        textInputLayout2.setErrorEnabled(false);
                        supportFragment2.focusAndShowKeyboard(editText);
                        return;
                    }
                    return;
                } else if (((View) this.content).getId() == R.id.support_email_input) {
                    SupportFragment supportFragment3 = (SupportFragment) this.owner;
                    int i3 = SupportFragment.defaultIndex;
                    TextInputLayout textInputLayout3 = (TextInputLayout) supportFragment3.getView().findViewById(R.id.fragment_support_email_layout);
                    EditText editText = (EditText) supportFragment3.getView().findViewById(R.id.support_email_input);
                    if (supportFragment3.validateInputs()) {
                        textInputLayout3.setErrorEnabled(false);
                        supportFragment3.focusAndShowKeyboard(editText);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Neither mode acts before a change; mode 0 only writes an empty debug log entry.
        switch (this.kind) {
            case 0:
                Log.d("", "");
                return;
            default:
                return;
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                Log.d("", "");
                return;
            default:
                CountryCodePicker ccp = (CountryCodePicker) this.owner;
                CountryItem selected = CountryCodePicker.a(ccp);
                // Work happens only when a country is selected, the text differs from the last
                // text seen, and E0 is set; otherwise content is left as it is.
                if (selected != null && (this.content == null || !((String) this.content).equals(charSequence.toString())) && ccp.E0) {
                    if (ccp.R0 != null) {
                        // The number is read from the picker's own edit text, not from
                        // charSequence.
                        String number = ccp.getEditText_registeredCarrierNumber().getText().toString();
                        // Both the raw text and the result of DigitsUtil.digitsOnly must reach
                        // prefixLength. For example, with prefixLength 3 the text "12" stops here.
                        if (number.length() >= ccp.R0.b) {
                            String digitsOnly = DigitsUtil.digitsOnly(number);
                            int prefixLength = ccp.R0.b;
                            if (digitsOnly.length() >= prefixLength) {
                                // For example, "212555" with prefixLength 3 gives "212".
                                String substring = digitsOnly.substring(0, prefixLength);
                                // F0 holds the last prefix checked, so the lookup runs only when
                                // the leading digits change. Typing more digits after "212" skips
                                // it.
                                if (!substring.equals(ccp.F0)) {
                                    CountryItem areaCountry = ccp.R0.a(ccp.e, ccp.getLanguageToApply(), substring);
                                    if (!areaCountry.equals(selected)) {
                                        // Before the switch, H0 is set and the selection end is
                                        // saved in G0, so both are in place when
                                        // setSelectedCountry runs.
                                        ccp.H0 = true;
                                        ccp.G0 = Selection.getSelectionEnd(charSequence);
                                        ccp.setSelectedCountry(areaCountry);
                                    }
                                    // The prefix is remembered even when it maps to the country
                                    // already selected.
                                    ccp.F0 = substring;
                                }
                            }
                        }
                    }
                    // The text is recorded only after the guard passes, so the same text arriving
                    // again is ignored on the next call.
                    this.content = charSequence.toString();
                    return;
                }
                return;
        }
    }
}

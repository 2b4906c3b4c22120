/*
 * Shared TextWatcher whose mode, fixed at construction, decides both the target's type and the
 * reaction. onTextChanged acts for modes 1 to 3: showing an InputForm's action view, showing an
 * update button, and filtering a country-code adapter. afterTextChanged acts for mode 0, where it
 * checks a country against a list, and for any mode outside 0 to 3, where it syncs a
 * CountryCodePicker. The target is cast on every event, so a target of the wrong type for the mode
 * throws ClassCastException.
 */
package app.survey2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorvefen.privevo.VerifyPhoneActivity;
import com.hbb20.CountryCodePicker;

import app.ui.CallbackRouter;
import countrypicker.CountryCodeAdapter;
import forms.InputForm;
import app.account.UsernameSettingsFragment;

public final class SurveyTextWatcher implements TextWatcher {
    public final Object target;
    public final int mode;

    public SurveyTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 1: {
                InputForm inputForm = (InputForm) target;
                // Only an INVISIBLE action view is revealed; a GONE one stays hidden.
                if (inputForm.actionView.getVisibility() == View.INVISIBLE) {
                    inputForm.actionView.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 2: {
                UsernameSettingsFragment genderFragment = (UsernameSettingsFragment) target;
                // Only a GONE button is revealed; an INVISIBLE one is left as it is.
                if (genderFragment.updateButton.getVisibility() == View.GONE) {
                    genderFragment.updateButton.setVisibility(View.VISIBLE);

                }
                break;
            }
            case 3: {
                final String text = s.toString();
                CountryCodeAdapter countryCodeDialogAdapter = (CountryCodeAdapter) target;
                final View notFoundView = countryCodeDialogAdapter.notFoundView;
                // The not-found view is hidden on every change and shown again only if this query
                // finds nothing.
                notFoundView.setVisibility(View.GONE);
                String lowerCaseQuery = text.toLowerCase();
                // A leading plus sign is dropped, so "+44" filters as "44". The empty-length check
                // keeps charAt(0) from throwing on empty text.
                if (lowerCaseQuery.length() > 0 && lowerCaseQuery.charAt(0) == '+') {
                    lowerCaseQuery = lowerCaseQuery.substring(1);
                }
                // The filtered list is replaced before notifyDataSetChanged, so the adapter
                // redraws from the new results.
                countryCodeDialogAdapter.filteredCountries = countryCodeDialogAdapter.filterCountries(lowerCaseQuery);
                if (countryCodeDialogAdapter.filteredCountries.size() == 0) {
                    notFoundView.setVisibility(View.VISIBLE);
                }
                countryCodeDialogAdapter.notifyDataSetChanged();
                // The raw text is trimmed for this check, so whitespace-only input like "  " hides
                // the clear button even though it was used as a query.
                if ((s.toString().trim()).equals("")) {
                    countryCodeDialogAdapter.clearButton.setVisibility(View.GONE);
                } else {
                    countryCodeDialogAdapter.clearButton.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                CountryQuestionFragment countryQuestionFragment = (CountryQuestionFragment) target;
                // List.indexOf uses equals, so text is accepted only after trimming and with
                // exactly matching letter case.
                final int index = countryQuestionFragment.countries.indexOf(s.toString().trim());
                // if the typed country exists in the list
                if (index > -1) {
                    countryQuestionFragment.continueButton.setEnabled(true);
                } else {
                    countryQuestionFragment.continueButton.setEnabled(false);
                }
                break;
            }
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default: {
                CountryCodePicker picker = (CountryCodePicker) target;
                // When J0 is set, the value of e() is compared with C0. Only a change is stored
                // and forwarded as smsRequestPending to the VerifyPhoneActivity behind J0's
                // router.
                if (picker.J0 != null) {
                    boolean newValidity = picker.e();
                    if (newValidity != picker.C0) {
                        picker.C0 = newValidity;
                        ((VerifyPhoneActivity) ((CallbackRouter) picker.J0).getTarget()).smsRequestPending = newValidity;
                    }
                }
            }

        }
    }
}

/*
 * Handles the support form's two kinds of click by an action code. Code 0 validates the form and,
 * if it passes, sends it; any other code opens a date picker. Validation checks one field at a
 * time in a fixed order (name, email presence, email format, completion date, offer name,
 * message). It stops at the first failure, showing that field's error and focusing it. The date
 * and offer-name checks apply only while SupportYesNoListener has made those fields visible. The
 * same visibility decides whether the sent request carries offerName and completedAt.
 */
package app.survey2;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import com.adscendmedia.sdk.rest.request.ADSupportRequest;
import com.dorvefen.privevo.R;
import com.google.android.material.textfield.TextInputLayout;

import java.text.SimpleDateFormat;
import java.util.Locale;

import obroro.api.ObroroManager;
import app.callbacks.MultiCallback;

public final class SupportFormClickListener implements View.OnClickListener {
    public final int action;
    public final SupportFragment2 fragment;

    public SupportFormClickListener(SupportFragment2 supportFragment, int action) {
        this.action = action;
        this.fragment = supportFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default:
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the picker opens
                // on the fragment's stored date and reports the pick to the fragment's
                // dateListener.
                new DatePickerDialog(this.fragment.getActivity(), R.style.ADDialogTheme, this.fragment.dateListener, this.fragment.calendar.get(1), this.fragment.calendar.get(2), this.fragment.calendar.get(5)).show();
                return;
            case 0: {
                int subject = SupportFragment2.initialSubject;
                SupportFragment2 supportFragment = this.fragment;
                // Stays true only if every check below passes. Each failing branch sets it to
                // false and skips all later checks.
                boolean valid = true;
                TextInputLayout nameLayout = (TextInputLayout)supportFragment.getView().findViewById(R.id.fragment_support_name_layout);
                validation: {
                    // For example, an empty name shows only the name error; the email is not
                    // looked at until the name is filled in.
                    if (TextUtils.isEmpty(supportFragment.nameInput.getText().toString())) {
                        nameLayout.setErrorEnabled(true);
                        nameLayout.setError(supportFragment.getResources().getString(R.string.name_required));
                        supportFragment.focusAndShowKeyboard(supportFragment.nameInput);
                        valid = false;
                    } else {
                        // Each passing check clears its own error before the next check runs, so
                        // fixing a field removes the message it showed earlier.
                        nameLayout.setErrorEnabled(false);
                        TextInputLayout emailLayout = (TextInputLayout)supportFragment.getView().findViewById(R.id.fragment_support_email_layout);
                        if (TextUtils.isEmpty(supportFragment.emailInput.getText().toString())) {
                            emailLayout.setErrorEnabled(true);
                            emailLayout.setError(supportFragment.getResources().getString(R.string.email_required));
                            supportFragment.focusAndShowKeyboard(supportFragment.emailInput);
                            valid = false;
                        } else {
                            emailLayout.setErrorEnabled(false);
                            // The format test runs only on a non-empty address, using the
                            // platform's EMAIL_ADDRESS pattern.
                            if (!Patterns.EMAIL_ADDRESS.matcher(supportFragment.emailInput.getText().toString()).matches()) {
                                emailLayout.setErrorEnabled(true);
                                emailLayout.setError(supportFragment.getResources().getString(R.string.valid_email_required));
                                supportFragment.focusAndShowKeyboard(supportFragment.emailInput);
                                valid = false;
                            } else {
                                emailLayout.setErrorEnabled(false);
                                // The date check applies only while the "yes" answer has revealed
                                // the offer fields.
                                if (supportFragment.offerDateButton.getVisibility() == View.VISIBLE) {
                                    String dateText = supportFragment.offerDateButton.getText().toString();
                                    // Either text fails the check: the date_completed string, or
                                    // the prompt this branch writes on a previous failure. The
                                    // prompt is written again and recoloured so the button itself
                                    // shows the error.
                                    if (dateText.equals(supportFragment.getResources().getString(R.string.date_completed)) || dateText.equals("Please tap here to select date")) {
                                        supportFragment.offerDateButton.setText("Please tap here to select date");
                                        supportFragment.offerDateButton.setTextColor(Color.parseColor("#FF0000"));
                                        supportFragment.offerDateButton.requestFocus();
                                        valid = false;
                                        // Leaves the labelled block directly, skipping the
                                        // offer-name and message checks and their error resets.
                                        break validation;
                                    }
                                }
                                // A hidden offer name is never required; in that case the else
                                // branch just clears its error.
                                if (TextUtils.isEmpty(supportFragment.offerNameInput.getText().toString()) && supportFragment.offerNameLayout.getVisibility() == View.VISIBLE) {
                                    supportFragment.offerNameLayout.setErrorEnabled(true);
                                    supportFragment.offerNameLayout.setError(supportFragment.getResources().getString(R.string.offer_name_required));
                                    supportFragment.focusAndShowKeyboard(supportFragment.offerNameInput);
                                    valid = false;
                                } else {
                                    supportFragment.offerNameLayout.setErrorEnabled(false);
                                    // The message is required in every case, whether or not the
                                    // offer fields are shown.
                                    if (!TextUtils.isEmpty(supportFragment.messageInput.getText().toString())) {
                                        supportFragment.messageErrorLayout.setErrorEnabled(false);
                                    } else {
                                        supportFragment.messageErrorLayout.setErrorEnabled(true);
                                        supportFragment.messageErrorLayout.setError(supportFragment.getResources().getString(R.string.message_required));
                                        supportFragment.focusAndShowKeyboard(supportFragment.messageInput);
                                        valid = false;
                                    }
                                }
                            }
                        }
                    }
                }
                if (valid) {
                    ADSupportRequest supportRequest = new ADSupportRequest();
                    supportRequest.name = supportFragment.nameInput.getText().toString();
                    int subjectPosition = supportFragment.subjectSpinner.getSelectedItemPosition();
                    // The subject is sent as the spinner position in text form, so the third entry
                    // is sent as "2".
                    supportRequest.subject = ("" + subjectPosition);
                    supportRequest.email = supportFragment.emailInput.getText().toString();
                    supportRequest.message = supportFragment.messageInput.getText().toString();
                    // When the offer fields are hidden, null is sent rather than any text left in
                    // the input.
                    if (supportFragment.offerNameLayout.getVisibility() == View.VISIBLE) {
                        supportRequest.offerName = supportFragment.offerNameInput.getText().toString();
                    } else {
                        supportRequest.offerName = null;
                    }
                    int dateVisibility = supportFragment.offerDateButton.getVisibility();
                    String tag = supportFragment.tag;
                    // 0 is View.VISIBLE, the same visibility test used for the date during
                    // validation.
                    if (dateVisibility == 0) {
                        // Formats the fragment's calendar as yyyy-MM-dd. Locale.US keeps the
                        // output's digits the same whatever the device locale is.
                        supportRequest.completedAt = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(supportFragment.calendar.getTime());
                        Log.d(tag, "completed at: " + supportRequest.completedAt);
                    } else {
                        supportRequest.completedAt = null;
                    }
                    Log.d(tag, "SENT: " + supportRequest.toString());
                    // Sends the request with the manager's stored profileId and userId; the reply
                    // goes to a MultiCallback built with this listener and 20.
                    ObroroManager.getInstance().createProfile(supportRequest, ObroroManager.profileId, ObroroManager.userId, new MultiCallback(this, 20));
                }
                return;
            }
        }
    }
}

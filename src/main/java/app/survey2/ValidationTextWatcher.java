/*
 * Reacts to text edits in one of four modes fixed at construction, reusing the untyped target,
 * input and secondary fields differently in each. Mode 0 enables a button for a well-formed e-mail
 * address, and mode 1 enables YourNameFragment's next button when both names are filled. Mode 2
 * prices a gift card amount against a rate list and a balance, and any other mode drives a row of
 * PIN boxes, indexed 0 to 7, from onTextChanged. Each mode casts the fields to the types it
 * expects, so a mismatched constructor call fails with ClassCastException on the first edit.
 */
package app.survey2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.views.CustomEditText;
import com.google.android.material.textfield.TextInputEditText;

import app.giftcard.GiftCardDetailsFragment;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ValidationTextWatcher implements TextWatcher {
    /**
     * Roles per mode: target is the owning fragment or CustomEditText; input is the text field,
     * rate list or box array; secondary is the button, the second field, a DecimalFormat or the
     * state array.
     */
    public final Object target;
    public final Object input;
    public final Object secondary;
    public final int mode;

    public ValidationTextWatcher(Object target, Object input, Object secondary, int mode) {

        this.mode = mode;
        this.target = target;
        this.input = input;
        this.secondary = secondary;
    }

    public void afterTextChanged(Editable editable) {

        switch (this.mode) {

            case 0: // email
                TextInputEditText email = (TextInputEditText) this.input;
                // The text is trimmed before matching, so surrounding spaces do not block the
                // button, and the button is re-evaluated on every edit.
                if (email.getText().toString().trim().length() > 0
                        && Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
                    Button continueButton = (Button) this.secondary;
                    continueButton.setEnabled(true);
                } else {
                    Button continueButton = (Button) this.secondary;
                    continueButton.setEnabled(false);
                }
                break;

            case 1: // profile name
                TextInputEditText first = (TextInputEditText) this.input;
                TextInputEditText last = (TextInputEditText) this.secondary;
                // Both fields are checked whichever one changed, so one watcher can be attached to
                // both.
                if ( first.getText().toString().trim().length() > 0 &&
                        last.getText().toString().trim().length() > 0 ) {
                    YourNameFragment caller = (YourNameFragment) this.target;
                    caller.nextButton.setEnabled(true);
                } else {
                    YourNameFragment caller = (YourNameFragment) this.target;
                    caller.nextButton.setEnabled(false);
                }
                break;

            case 2: // gift card details
                String s = editable.toString();
                // parseDouble throws NumberFormatException for empty or non-numeric text; the
                // catch below then disables buying and shows the insufficient-balance view.
                try {
                    ((GiftCardDetailsFragment) this.target).cardAmount = Double.parseDouble(s);
                    // The cost converts the amount with the first rate entry (amount * value /
                    // key), raises it by feeRate percent, adds fixedFee, scales by 1,000,000 and
                    // truncates to int. With entry (10, 10), amount 25, feeRate 5 and fixedFee 1:
                    // usd is 25, 25 * 1.05 + 1 = 27.25, and the cost is 27,250,000.
                    double usd = ((GiftCardDetailsFragment) this.target).cardAmount * ((List<Map.Entry<Double, Double>>) this.input).get(0).getValue() / ((List<Map.Entry<Double, Double>>) this.input).get(0).getKey();
                    ((GiftCardDetailsFragment) this.target).cardCost = (int) ((usd * (((GiftCardDetailsFragment) this.target).giftCard.feeRate / 100.0 + 1.0) + ((GiftCardDetailsFragment) this.target).giftCard.fixedFee) * 1000000);

                    // the amount must lie between the first and the second key
                    if (!(((GiftCardDetailsFragment) this.target).cardAmount < ((List<Map.Entry<Double, Double>>) this.input).get(0).getKey()) && !(((GiftCardDetailsFragment) this.target).cardAmount > ((List<Map.Entry<Double, Double>>) this.input).get(1).getKey())) {

                        ((GiftCardDetailsFragment) this.target).buyButton.setEnabled(true);
                        ((GiftCardDetailsFragment) this.target).redeemText.setText(String.format(Locale.US, "Withdraw for\n%s nautri", ((DecimalFormat) this.secondary).format(((GiftCardDetailsFragment) this.target).cardCost)));

                        // The cost is compared directly with balance; a cost equal to the balance
                        // still counts as affordable.
                        if ( ((GiftCardDetailsFragment) this.target).cardCost > ((GiftCardDetailsFragment) this.target).balance ) {
                            ((GiftCardDetailsFragment) this.target).affordable = false;
                            ((GiftCardDetailsFragment) this.target).insufficientBalance.setVisibility(View.VISIBLE);
                            ((GiftCardDetailsFragment) this.target).buyButton.setEnabled(false);
                        } else {
                            ((GiftCardDetailsFragment) this.target).affordable = true;
                            ((GiftCardDetailsFragment) this.target).insufficientBalance.setVisibility(View.GONE);
                            ((GiftCardDetailsFragment) this.target).buyButton.setEnabled(true);
                        }
                    } else {
                        ((GiftCardDetailsFragment) this.target).buyButton.setEnabled(false);
                        ((GiftCardDetailsFragment) this.target).redeemText.setText("Withdraw for\n...");
                    }
                } catch (NumberFormatException e) {
                    ((GiftCardDetailsFragment) this.target).affordable = false;
                    ((GiftCardDetailsFragment) this.target).insufficientBalance.setVisibility(View.VISIBLE);
                    ((GiftCardDetailsFragment) this.target).buyButton.setEnabled(false);
                }
                break;
        }
    }
    /**
     * Empty; every mode does its work in afterTextChanged or onTextChanged.
     */
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    /**
     * Modes 0 to 2 do nothing here; the PIN mode needs the insert or delete position and the
     * count, which afterTextChanged does not supply.
     */
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        switch (this.mode) {

            case 0:
            case 1:
            case 2:

                break;

            default: // edit text pin
                // For each inserted character at p = start + j, box p gets buttoncc0, state 0 and
                // the character, and box p + 1, when p is below 7, gets buttoncc1 and state 1.
                // Pasting two digits at start 0 leaves boxes 0 and 1 at state 0 and box 2 at state
                // 1.
                if (count >= 1) {
                    for (int j = 0; j < count; j++) {
                        String keyPressed = String.valueOf(charSequence.charAt(start + j));
                        // Each character before the last position reports ignoreFocus false
                        // through codeChangedListener, along with the full current text.
                        if (start + j < 7) {
                            ((TextView[]) this.input)[start + j + 1].setBackgroundResource(R.drawable.buttoncc1);
                            ((int[]) this.secondary)[start + j + 1] = 1;
                            ((CustomEditText) this.target).ignoreFocus = false;
                            ((CustomEditText) this.target).code = String.valueOf(charSequence);
                            ((CustomEditText) this.target).codeChangedListener.onCodeChanged(((CustomEditText) this.target).ignoreFocus);
                        }
                        ((TextView[]) this.input)[start + j].setBackgroundResource(R.drawable.buttoncc0);
                        ((int[]) this.secondary)[start + j] = 0;
                        // A character at position 7, the last box, reports ignoreFocus true
                        // instead.
                        if (start + j == 7) {
                            ((CustomEditText) this.target).ignoreFocus = true;
                            ((CustomEditText) this.target).code = String.valueOf(charSequence);
                            ((CustomEditText) this.target).codeChangedListener.onCodeChanged(((CustomEditText) this.target).ignoreFocus);
                        }
                        ((TextView[]) this.input)[start + j].setText(keyPressed);
                    }
                } else if (count == 0) {
                    ((CustomEditText) this.target).ignoreFocus = false;
                    ((CustomEditText) this.target).code = String.valueOf(charSequence);
                    ((CustomEditText) this.target).codeChangedListener.onCodeChanged(((CustomEditText) this.target).ignoreFocus);
                    ((TextView[]) this.input)[start].setBackgroundResource(R.drawable.buttoncc1);
                    ((int[]) this.secondary)[start] = 1;
                    // Deleting at start 3 sets box 3 to state 1 with buttoncc1 and box 4 to state
                    // 0 with buttoncc0; at start 7 there is no following box to reset.
                    if (start < 7) {
                        ((TextView[]) this.input)[start + 1].setBackgroundResource(R.drawable.buttoncc0);
                        ((int[]) this.secondary)[start + 1] = 0;
                    }
                    ((TextView[]) this.input)[start].setText("");
                }
                for (int i = 0; i < 8; i++) {
                    int state = ((int[]) this.secondary)[i];
                }
                break;
        }
    }
}

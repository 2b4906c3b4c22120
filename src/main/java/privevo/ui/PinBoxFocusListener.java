/*
 * Marks the PIN box that will take the next digit when the input field gains focus, and unmarks it
 * when focus is lost. The field's current text length picks the box, and digitViews and
 * digitStates are indexed in step, so each must hold at least 8 entries. On gaining focus, a
 * UiTaskRunnable is also posted to the inner edit text.
 */
package privevo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.giftcard.UiTaskRunnable;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.views.CustomEditText;

public final class PinBoxFocusListener implements View.OnFocusChangeListener {
    public final CustomEditText editText;
    public final TextView[] digitViews;
    public final int[] digitStates;

    public PinBoxFocusListener(CustomEditText editText, TextView[] digitViews, int[] digitStates) {
        this.editText = editText;
        this.digitViews = digitViews;
        this.digitStates = digitStates;
    }

    @Override
    public final void onFocusChange(View view, boolean gainedFocus) {
        int none = CustomEditText.NONE;
        int length = ((EditText) view).getText().length();
        // The box after the last entered digit is highlighted while the field has focus
        if (gainedFocus) {
            editText.editText.post(new UiTaskRunnable(editText, 15));
            // For example, with 3 digits entered, box 3 (the fourth) gets buttoncc1 and state 1.
            // At 8 digits every box is filled and none changes.
            if (length < 8) {
                digitViews[length].setBackgroundResource(R.drawable.buttoncc1);
                digitStates[length] = 1;
            }
        } else if (length < 8) {
            digitViews[length].setBackgroundResource(R.drawable.buttoncc0);
            digitStates[length] = 0;
        }

        for (int index = 0; index < 8; ++index) {
            none = digitStates[index];
        }
    }
}

/*
 * A checked-change listener whose mode picks its target: mode 0 restyles the terms screen's accept
 * button, mode 1 forwards the event to a Chip's stored listener, and any other mode copies the
 * checked state into a SelectableItem.
 */
package app.privevo.ui;

import android.widget.CompoundButton;

import app.items.SelectableItem;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.TermsOfUseActivity;
import com.google.android.material.chip.Chip;

/** Checked-change listener; the mode selects the target. */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public CheckChangeListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 0:
                TermsOfUseActivity activity = (TermsOfUseActivity) target;
                // Only checking changes the background; unchecking doesn't touch it.
                if (isChecked) {
                    activity.acceptButton.setBackgroundResource(R.drawable.button6);
                }
                return;
            case 1:
                CompoundButton.OnCheckedChangeListener listener = ((Chip) target).p;
                // With no listener stored on the Chip, the event is dropped.
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                    return;
                }
                return;
            default:
                ((SelectableItem) target).selected = isChecked;
                return;
        }
    }
}

/*
 * A span whose text is always drawn with the default paint and then underlined, for every mode
 * alike. On click, modes 0 and 1 only cancel the widget's pending input events. Any other mode
 * treats target as a WithdrawFragment and shows a note about the daily withdrawal limit, so only
 * that mode reads target.
 */
package app.privevo.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvefen.privevo.WithdrawFragment;

/** Underlined clickable span; the mode selects the click action. */
public final class LinkSpan extends ClickableSpan {
    public final int mode;
    public final Object target;

    public LinkSpan(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        switch (mode) {
            case 0: super.updateDrawState(ds); ds.setUnderlineText(true); return;
            case 1: super.updateDrawState(ds); ds.setUnderlineText(true); return;
            default: super.updateDrawState(ds); ds.setUnderlineText(true); return;
        }
    }

    @Override
    public void onClick(View widget) {
        switch (mode) {
            case 0:
                // Cancels pending input on the widget and does nothing else.
                widget.cancelPendingInputEvents();
                return;
            case 1:
                widget.cancelPendingInputEvents();
                return;
            default:
                // The cast fails with ClassCastException if this mode was given a target other
                // than a WithdrawFragment.
                AlertDialogBuilder builder = new AlertDialogBuilder(((WithdrawFragment) target).getActivity());
                builder.setMessage("Available amount is limited by your daily withdrawal limit.\n\nIf you haven't increased your daily withdrawal limit to L3 yet, you can do so in the 'Withdraw' section by clicking the 'Increase limit' button and following the instructions.");
                builder.show();
                return;
        }
    }
}

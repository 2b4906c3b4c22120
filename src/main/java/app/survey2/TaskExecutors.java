package app.survey2;

import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import loader.ModelHandler;

/**
 * Built with a loader factory (CompositeHandler kind 9) it is the image loader that factory hands
 * out; built with the support form (SupportFragment2) it darkens the send button while pressed.
 */
public final class TaskExecutors implements ModelHandler, View.OnTouchListener {
    public final Object owner;

    public TaskExecutors(Object owner) {
        this.owner = owner;
    }

    /** Returns false, so the button's click listener still gets the tap. */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (view.getBackground() != null) {
                    view.getBackground().setColorFilter(0x33000000, PorterDuff.Mode.SRC_ATOP);
                    view.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (view.getBackground() != null) {
                    view.getBackground().clearColorFilter();
                    view.invalidate();
                }
                break;
            default:
                break;
        }
        return false;
    }
}

/*
 * Recolors the credit button of a CreateProfileView while it is touched, using color strings held
 * by the view's d object. A move and action 11 give the button the hover text color and a SRC_ATOP
 * hover tint. Up and cancel restore the static text color and clear the tint. Returning false
 * leaves the event unconsumed, so normal click handling still runs.
 */
package obroro.ui.handlers;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.adscendmedia.sdk.ui.CreateProfileView;

/**
 * Animates the create-profile view's button colors on touch.
 */
public final class CreateProfileTouchListener implements View.OnTouchListener {
    public final CreateProfileView view;

    public CreateProfileTouchListener(CreateProfileView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Until d is assigned, touches change nothing.
        if (view.d != null) {
            switch (event.getAction()) {
                // ACTION_DOWN (0) has no case here, so the hover colors first appear on the first
                // move event.
                case 1: // MotionEvent.ACTION_UP
                case 3: // MotionEvent.ACTION_CANCEL
                    // A color string that Color.parseColor cannot parse throws
                    // IllegalArgumentException out of onTouch.
                    view.a.setTextColor(Color.parseColor(view.d.offer_cards_credit_button_text_static));
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                case 2: // MotionEvent.ACTION_MOVE
                    view.a.setTextColor(Color.parseColor(view.d.offer_cards_credit_button_text_hover));
                    v.getBackground().setColorFilter(Color.parseColor(view.d.offer_cards_credit_button_background_hover), PorterDuff.Mode.SRC_ATOP);
                    v.invalidate();
                    break;
                // 11 is MotionEvent.ACTION_BUTTON_PRESS, which gets the same hover styling as a
                // move.
                case 11:
                    view.a.setTextColor(Color.parseColor(view.d.offer_cards_credit_button_text_hover));
                    v.getBackground().setColorFilter(Color.parseColor(view.d.offer_cards_credit_button_background_hover), PorterDuff.Mode.SRC_ATOP);
                    v.invalidate();
                    break;
            }
        }
        return false;
    }
}

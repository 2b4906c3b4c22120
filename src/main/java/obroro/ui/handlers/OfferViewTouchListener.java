/*
 * Gives an OfferView's credit button visual feedback while it is touched. On down, move and action
 * 11, the text of view a takes the hover color and the touched view's background gets a SRC_ATOP
 * hover tint. On up or cancel, the static text color returns and the tint is cleared. Colors come
 * from the view's F object, and returning false lets click handling still fire.
 */
package obroro.ui.handlers;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.adscendmedia.sdk.ui.OfferView;

/**
 * Animates the offer-view's button colors on touch.
 */
public final class OfferViewTouchListener implements View.OnTouchListener {
    public final OfferView view;

    public OfferViewTouchListener(OfferView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Until F is assigned, touches change nothing.
        if (view.F != null) {
            switch (event.getAction()) {
                case 0: // MotionEvent.ACTION_DOWN
                case 2: // MotionEvent.ACTION_MOVE
                    view.a.setTextColor(Color.parseColor(view.F.offer_cards_credit_button_text_hover));
                    v.getBackground().setColorFilter(Color.parseColor(view.F.offer_cards_credit_button_background_hover), PorterDuff.Mode.SRC_ATOP);
                    v.invalidate();
                    break;
                case 1: // MotionEvent.ACTION_UP
                case 3: // MotionEvent.ACTION_CANCEL
                    view.a.setTextColor(Color.parseColor(view.F.offer_cards_credit_button_text_static));
                    v.getBackground().clearColorFilter();
                    v.invalidate();
                    break;
                // 11 is MotionEvent.ACTION_BUTTON_PRESS, which is styled like a press.
                case 11:
                    view.a.setTextColor(Color.parseColor(view.F.offer_cards_credit_button_text_hover));
                    v.getBackground().setColorFilter(Color.parseColor(view.F.offer_cards_credit_button_background_hover), PorterDuff.Mode.SRC_ATOP);
                    v.invalidate();
                    break;
            }
        }
        return false;
    }
}

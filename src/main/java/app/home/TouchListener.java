/*
 * Watches touches for two kinds of owner, chosen by type. Type 0 stores each touch-down position
 * in the HomeFragment's screenWidth and screenHeight fields. Any other type treats the owner as a
 * TapTracker: on each release it decides whether the tap closely follows the previous one, then
 * calls handleTap. onTouch always returns false, so the view's own click handling still runs.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

import app.widget.TapTracker;

import com.dorvefen.privevo.home.HomeFragment;

public final class TouchListener implements View.OnTouchListener {
    static final int TYPE_onTouch_observeSwipe = 0;

    public final int onTouchType;
    public final Object fragment;

    public TouchListener(Object clickHandler, int type) {
        onTouchType = type;
        fragment = clickHandler;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (onTouchType) {
            case TYPE_onTouch_observeSwipe:
                HomeFragment fragment = (HomeFragment) this.fragment;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Despite the field names, these hold the touch's x and y within the view,
                    // truncated to int.
                    fragment.screenWidth = (int) event.getX();
                    fragment.screenHeight = (int) event.getY();
                }
                break;
            default:
                TapTracker fragment1 = (TapTracker) this.fragment;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // a tap more than 300 ms after the previous one starts over
                    long diff = System.currentTimeMillis() - fragment1.lastTapTime;
                    // A negative difference, from a clock set back, also starts over; taps 200 ms
                    // apart keep recentTap true when handleTap runs.
                    if (diff < 0 || diff > 300) {
                        fragment1.recentTap = false;
                    }
                    fragment1.handleTap();
                    // Set after handleTap, so handleTap sees whether the previous tap was recent,
                    // not this one.
                    fragment1.recentTap = true;
                    fragment1.lastTapTime = System.currentTimeMillis();
                }
                break;
        }
        return false;
    }


}

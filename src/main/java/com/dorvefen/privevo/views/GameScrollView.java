/*
 * Scrolls its single child only through drags fed into handleDrag, because onInterceptTouchEvent
 * never claims events. Each move scrolls by how far the finger went since the last event. scrollTo
 * clamps every position to the child's bounds on both axes, and computeScroll follows the
 * OverScroller while it is still running.
 */
package com.dorvefen.privevo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.ScrollView;

public class GameScrollView extends ScrollView {

    public float lastX, lastY;
    public OverScroller scroller;

    public GameScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(getContext());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public final void handleDrag(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.abortAnimation();
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();
                // last minus current, so dragging left scrolls right. The cast drops fractions,
                // which are lost for good: last 100.0 and current 97.6 give 2, and last becomes
                // 97.6.
                int deltaX = (int) (lastX - currentX);
                int deltaY = (int) (lastY - currentY);
                scrollBy(deltaX, deltaY);
                lastX = currentX;
                lastY = currentY;
                break;
        }
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void scrollTo(int x, int y) {
        // Needs a child at index 0. Example: child width 1000 in a 400 wide view allows up to 600.
        // A child smaller than the view allows 0.
        int maxScrollX = Math.max(0, getChildAt(0).getWidth() - getWidth());
        int maxScrollY = Math.max(0, getChildAt(0).getHeight() - getHeight());

        x = Math.max(0, Math.min(x, maxScrollX));
        y = Math.max(0, Math.min(y, maxScrollY));

        super.scrollTo(x, y);
    }
}

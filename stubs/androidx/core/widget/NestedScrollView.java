// Stand-in for AndroidX NestedScrollView (not served here): a vertical ScrollView. Renamed
// members: d = its fling scroller, j(velocityY) = fling.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.OverScroller;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public final OverScroller d;

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new OverScroller(context);
    }

    /** Pixels scrolled per unit of a scroll-wheel event: one list item height. */
    public int getVerticalScrollFactorCompat() {
        TypedValue value = new TypedValue();
        if (!getContext().getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, value, true)) {
            throw new IllegalStateException("Expected theme to define listPreferredItemHeight.");
        }
        return (int) value.getDimension(getResources().getDisplayMetrics());
    }

    public void j(int velocityY) {
        if (getChildCount() == 0) return;
        int range = Math.max(0, getChildAt(0).getHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
        d.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0, 0, range);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (d.computeScrollOffset()) {
            scrollTo(d.getCurrX(), d.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        super.computeScroll();
    }
}

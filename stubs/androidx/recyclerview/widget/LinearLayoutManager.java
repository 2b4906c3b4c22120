// Stand-in for AndroidX LinearLayoutManager (not served here): orientation and visible-item queries for RecyclerView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    boolean stackFromEnd;

    public LinearLayoutManager(Context context) {
        this(VERTICAL);
    }

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation);
    }

    /** setStackFromEnd */
    public void k1(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        if (rv != null) rv.requestLayout();
    }

    /** findFirstVisibleItemPosition */
    public int T0() {
        View v = W0(0, w(), false, true);
        return v == null ? -1 : J(v);
    }

    /** findLastVisibleItemPosition */
    public int U0() {
        View v = W0(w() - 1, -1, false, true);
        return v == null ? -1 : J(v);
    }

    /** findOneVisibleChild: the first child from fromIndex towards toIndex that is (completely) on screen. */
    public View W0(int fromIndex, int toIndex, boolean completelyVisible, boolean acceptPartiallyVisible) {
        if (rv == null) return null;
        rv.consumeUpdates();
        boolean vertical = orientation == VERTICAL;
        int start = rv.offset() + (vertical ? rv.getPaddingTop() : rv.getPaddingLeft());
        int end = start + rv.viewport();
        View partial = null;
        int step = toIndex > fromIndex ? 1 : -1;
        for (int i = fromIndex; i != toIndex && i >= 0 && i < rv.getChildCount(); i += step) {
            View child = rv.getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            int a = vertical ? child.getTop() : child.getLeft();
            int b = vertical ? child.getBottom() : child.getRight();
            boolean full = a >= start && b <= end;
            boolean some = a < end && b > start;
            if (completelyVisible ? full : some) return child;
            if (acceptPartiallyVisible && some && partial == null) partial = child;
        }
        return partial;
    }
}

/*
 * Scroll listener that keeps a FastScroller in step with a RecyclerView. onScrolled moves the
 * scroller only when `d` is non-null, `s` is false and `b` has children. updateScrollPosition
 * reads vertical or horizontal metrics, depending on c(), and sets the position as a fraction.
 * onScrollStateChanged compares each new state with `lastScrollState` to catch changes between
 * idle (0) and moving.
 */
package app.ui.fastscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import app.privevo.ui.Utils;
import app.ui.scroller.ViewProvider;

import java.util.ArrayList;
import java.util.Iterator;

public final class FastScrollerListener extends RecyclerView.OnScrollListener {
    public final ArrayList listeners = new ArrayList();
    /**
     * Starts at 0 (idle), so the first non-zero state counts as a move out of idle.
     */
    public int lastScrollState = 0;
    public final FastScroller scroller;

    public FastScrollerListener(FastScroller fastScroller) {
        this.scroller = fastScroller;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        FastScroller fastScroller = this.scroller;
        // Entered only when scrolling settles to idle after a non-idle state.
        if (i == 0 && this.lastScrollState != 0) {
            ViewProvider viewProvider = fastScroller.getViewProvider();
            if (viewProvider.getHandleBehavior() != null) {
                viewProvider.getHandleBehavior().getClass();
            }
            if (viewProvider.getBubbleBehavior() != null) {
                viewProvider.getBubbleBehavior().getClass();
            }
        } else if (i != 0 && this.lastScrollState == 0) {
            ViewProvider viewProvider2 = fastScroller.getViewProvider();
            if (viewProvider2.getHandleBehavior() != null) {
                viewProvider2.getHandleBehavior().getClass();
            }
            if (viewProvider2.getBubbleBehavior() != null) {
                viewProvider2.getBubbleBehavior().getClass();
            }
        }
        // Updated after the comparison, so repeating the same state never counts as a change.
        this.lastScrollState = i;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i10) {
        boolean z2;
        FastScroller fastScroller = this.scroller;
        // The position is only updated when all three conditions hold; otherwise the scroller
        // stays where it was.
        if (fastScroller.d == null || fastScroller.s || fastScroller.b.getChildCount() <= 0) {
            z2 = false;
        } else {
            z2 = true;
        }
        if (z2) {
            updateScrollPosition(recyclerView);
        }
    }

    /**
     * Uses vertical metrics when c() is true and horizontal ones otherwise.
     */
    public final void updateScrollPosition(RecyclerView recyclerView) {
        FastScroller fastScroller = this.scroller;
        int computeVerticalScrollOffset;
        int computeVerticalScrollExtent;
        int computeVerticalScrollRange;
        if (fastScroller.c()) {
            computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
            computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
        } else {
            computeVerticalScrollOffset = recyclerView.computeHorizontalScrollOffset();
            computeVerticalScrollExtent = recyclerView.computeHorizontalScrollExtent();
            computeVerticalScrollRange = recyclerView.computeHorizontalScrollRange();
        }
        // The fraction is offset / (range - extent): offset 500, range 2500 and extent 1000 give
        // 500 / 1500 ≈ 0.333. If the content fits exactly (range equals extent), the float
        // division yields Infinity, or NaN when the offset is 0.
        fastScroller.setScrollerPosition((float) computeVerticalScrollOffset / (computeVerticalScrollRange - computeVerticalScrollExtent));
        Iterator it = this.listeners.iterator();
        if (it.hasNext()) {
            Utils.throwCast(it.next());
            throw null;
        }
    }
}

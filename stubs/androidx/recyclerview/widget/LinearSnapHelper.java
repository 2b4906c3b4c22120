// Stand-in for AndroidX LinearSnapHelper (not served here): settles the list on the item nearest its centre.
package androidx.recyclerview.widget;

import android.view.View;

public class LinearSnapHelper extends RecyclerView.OnScrollListener {
    private RecyclerView rv;

    public LinearSnapHelper(int kind) {
    }

    /** attachToRecyclerView */
    public void a(RecyclerView recyclerView) {
        rv = recyclerView;
        recyclerView.j(this);
    }

    /** findSnapView: the child whose centre is nearest the list's centre. */
    public View c(LinearLayoutManager manager) {
        if (rv == null) return null;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            int d = Math.abs(distance(rv.getChildAt(i)));
            if (d < bestDistance) {
                bestDistance = d;
                best = rv.getChildAt(i);
            }
        }
        return best;
    }

    private int distance(View child) {
        boolean vertical = rv.vertical();
        int center = rv.offset() + (vertical ? rv.getPaddingTop() : rv.getPaddingLeft()) + rv.viewport() / 2;
        return (vertical ? (child.getTop() + child.getBottom()) : (child.getLeft() + child.getRight())) / 2 - center;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
        View snap = c(null);
        if (snap != null) recyclerView.scrollToOffset(recyclerView.offset() + distance(snap));
    }
}

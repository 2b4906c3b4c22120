// Stand-in for AndroidX RecyclerView (not served here): binds every item of its adapter and lays them out in one scrolling line.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    Adapter adapter;
    LayoutManager layout;
    final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    /** Pending adapter changes as {kind, start, count}; applied before measuring, like the real one. */
    private final ArrayList<int[]> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable applyPending = () -> {
        if (isAttachedToWindow()) consumeUpdates();
    };
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { queue(0, 0, 0); }
        @Override public void onItemRangeChanged(int start, int count) { queue(1, start, count); }
        @Override public void onItemRangeInserted(int start, int count) { queue(2, start, count); }
        @Override public void onItemRangeRemoved(int start, int count) { queue(3, start, count); }
    };
    private int contentLength;
    private int pendingPosition = -1;
    private boolean pendingSmooth;
    private int scrollState;
    private float lastTouch;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs == null) return;
        String manager = null;
        int orientation = LinearLayoutManager.VERTICAL;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("layoutManager".equals(attrs.getAttributeName(i))) manager = attrs.getAttributeValue(i);
            else if ("orientation".equals(attrs.getAttributeName(i))) orientation = attrs.getAttributeIntValue(i, orientation);
        }
        if (manager != null && manager.endsWith("LinearLayoutManager")) setLayoutManager(new LinearLayoutManager(orientation));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        this.adapter = adapter;
        removeAllViews();
        holders.clear();
        pending.clear();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            queue(0, 0, 0);
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        layout = layoutManager;
        if (layoutManager != null) layoutManager.rv = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setHasFixedSize(boolean fixed) {
    }

    /** addItemDecoration */
    public void i(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    /** addOnScrollListener */
    public void j(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    /** scrollToPosition: after the next layout, puts the item at the start. */
    public void i0(int position) {
        pendingPosition = position;
        pendingSmooth = false;
        requestLayout();
    }

    /** smoothScrollToPosition: after the next layout, scrolls just enough to show the item. */
    public void l0(int position) {
        pendingPosition = position;
        pendingSmooth = true;
        requestLayout();
    }

    /** findViewHolderForAdapterPosition */
    public ViewHolder I(int position) {
        consumeUpdates();
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** getChildAdapterPosition */
    public static int M(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).holder != null ? ((LayoutParams) lp).holder.position : -1;
    }

    boolean vertical() {
        return !(layout instanceof LinearLayoutManager) || ((LinearLayoutManager) layout).orientation == LinearLayoutManager.VERTICAL;
    }

    int offset() {
        return vertical() ? getScrollY() : getScrollX();
    }

    int viewport() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private void queue(int kind, int start, int count) {
        pending.add(new int[]{kind, start, count});
        handler.removeCallbacks(applyPending);
        handler.post(applyPending);
        requestLayout();
    }

    /** Applies the queued adapter changes: creates, removes and binds view holders. */
    void consumeUpdates() {
        if (pending.isEmpty() || adapter == null) return;
        ArrayList<ViewHolder> list = new ArrayList<>(holders);
        ArrayList<ViewHolder> dirty = new ArrayList<>();
        boolean all = false;
        for (int[] op : pending) {
            int start = Math.max(0, Math.min(op[1], list.size()));
            int count = Math.max(0, op[2]);
            if (op[0] == 0) {
                all = true;
            } else if (op[0] == 1) {
                for (int k = start; k < Math.min(start + count, list.size()); k++) dirty.add(list.get(k));
            } else if (op[0] == 2) {
                for (int k = 0; k < count; k++) list.add(start, null);
            } else {
                for (int k = 0; k < count && start < list.size(); k++) list.remove(start);
            }
        }
        pending.clear();
        int n = adapter.getItemCount();
        if (list.size() != n) all = true;
        while (list.size() > n) list.remove(list.size() - 1);
        while (list.size() < n) list.add(null);
        for (ViewHolder h : holders) {
            if (!list.contains(h)) removeView(h.itemView);
        }
        for (int i = 0; i < n; i++) {
            ViewHolder h = list.get(i);
            int type = adapter.getItemViewType(i);
            if (h != null && h.type != type) {
                removeView(h.itemView);
                h = null;
            }
            boolean bind = all || h == null || dirty.contains(h);
            if (h == null) {
                h = adapter.onCreateViewHolder(this, type);
                h.type = type;
                list.set(i, h);
            }
            h.position = i;
            if (i >= getChildCount() || getChildAt(i) != h.itemView) {
                if (h.itemView.getParent() instanceof ViewGroup) ((ViewGroup) h.itemView.getParent()).removeView(h.itemView);
                addView(h.itemView, i);
            }
            ((LayoutParams) h.itemView.getLayoutParams()).holder = h;
            if (bind) adapter.onBindViewHolder(h, i);
        }
        holders.clear();
        holders.addAll(list);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        consumeUpdates();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        consumeUpdates();
        boolean vertical = vertical();
        int padMain = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int padCross = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainAvail = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? -1 : MeasureSpec.getSize(mainSpec) - padMain;
        int total = 0, cross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.decor.setEmpty();
            Rect r = new Rect();
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.a(r, child, this);
                lp.decor.left += r.left;
                lp.decor.top += r.top;
                lp.decor.right += r.right;
                lp.decor.bottom += r.bottom;
            }
            int insetsH = lp.decor.left + lp.decor.right + lp.leftMargin + lp.rightMargin;
            int insetsV = lp.decor.top + lp.decor.bottom + lp.topMargin + lp.bottomMargin;
            int mainDim = vertical ? lp.height : lp.width;
            int mainInsets = vertical ? insetsV : insetsH;
            int childMain;
            if (mainDim >= 0) childMain = MeasureSpec.makeMeasureSpec(mainDim, MeasureSpec.EXACTLY);
            else if (mainDim == LayoutParams.MATCH_PARENT && mainAvail >= 0)
                childMain = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvail - mainInsets), MeasureSpec.EXACTLY);
            else childMain = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childCross = getChildMeasureSpec(crossSpec, padCross + (vertical ? insetsH : insetsV), vertical ? lp.width : lp.height);
            if (vertical) child.measure(childCross, childMain);
            else child.measure(childMain, childCross);
            total += (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainInsets;
            cross = Math.max(cross, (vertical ? child.getMeasuredWidth() + insetsH : child.getMeasuredHeight() + insetsV));
        }
        contentLength = total;
        int w = resolveSize((vertical ? cross + padCross : total + padMain), widthSpec);
        int h = resolveSize((vertical ? total + padMain : cross + padCross), heightSpec);
        setMeasuredDimension(Math.max(w, getSuggestedMinimumWidth()), Math.max(h, getSuggestedMinimumHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int at = vertical ? getPaddingTop() : getPaddingLeft();
        if (layout instanceof LinearLayoutManager && ((LinearLayoutManager) layout).stackFromEnd && contentLength < viewport())
            at += viewport() - contentLength;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (vertical) {
                int top = at + lp.decor.top + lp.topMargin;
                int left = getPaddingLeft() + lp.decor.left + lp.leftMargin;
                child.layout(left, top, left + w, top + h);
                at = top + h + lp.bottomMargin + lp.decor.bottom;
            } else {
                int left = at + lp.decor.left + lp.leftMargin;
                int top = getPaddingTop() + lp.decor.top + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                at = left + w + lp.rightMargin + lp.decor.right;
            }
        }
        scrollToOffset(offset());
        if (pendingPosition >= 0) handler.post(this::scrollToPending);
    }

    private void scrollToPending() {
        consumeUpdates();
        int p = pendingPosition;
        if (p < 0 || p >= holders.size()) return;
        pendingPosition = -1;
        View v = holders.get(p).itemView;
        int start = vertical() ? v.getTop() - getPaddingTop() : v.getLeft() - getPaddingLeft();
        int end = start + (vertical() ? v.getHeight() : v.getWidth());
        if (!pendingSmooth) {
            scrollToOffset(start);
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        if (start < offset()) scrollToOffset(start);
        else if (end > offset() + viewport()) scrollToOffset(end - viewport());
        setScrollState(SCROLL_STATE_IDLE);
    }

    private int maxOffset() {
        return Math.max(0, contentLength - viewport());
    }

    void scrollToOffset(int target) {
        int to = Math.max(0, Math.min(target, maxOffset()));
        int from = offset();
        if (vertical()) scrollTo(0, to);
        else scrollTo(to, 0);
        if (to != from) {
            for (OnScrollListener l : new ArrayList<>(scrollListeners))
                l.onScrolled(this, vertical() ? 0 : to - from, vertical() ? to - from : 0);
        }
    }

    private void setScrollState(int state) {
        if (state == scrollState) return;
        scrollState = state;
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(this, state);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float pos = vertical() ? e.getY() : e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = pos;
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(pos - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            dragging = true;
            setScrollState(SCROLL_STATE_DRAGGING);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float pos = vertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                setScrollState(SCROLL_STATE_DRAGGING);
                scrollToOffset(offset() + (int) (lastTouch - pos));
                lastTouch = pos;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                return true;
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) d.onDraw(c, this);
    }

    @Override
    public int computeVerticalScrollRange() {
        return vertical() ? contentLength : super.computeVerticalScrollRange();
    }

    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollExtent() {
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : contentLength;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return super.computeHorizontalScrollExtent();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return vertical() && (direction < 0 ? getScrollY() > 0 : getScrollY() < maxOffset());
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !vertical() && (direction < 0 ? getScrollX() > 0 : getScrollX() < maxOffset());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;
        final Rect decor = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int type;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final void setIsRecyclable(boolean recyclable) {
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> observers = new ArrayList<>();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onViewAttachedToWindow(VH holder) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver o) {
            if (!observers.contains(o)) observers.add(o);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver o) {
            observers.remove(o);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count);
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count);
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int start, int count) {
            onChanged();
        }

        public void onItemRangeInserted(int start, int count) {
            onChanged();
        }

        public void onItemRangeRemoved(int start, int count) {
            onChanged();
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class LayoutManager {
        RecyclerView rv;

        /** Adapter position of an item view. */
        public static int J(View child) {
            return RecyclerView.M(child);
        }

        public void requestLayout() {
            if (rv != null) rv.requestLayout();
        }

        /** getChildCount */
        public int w() {
            return rv == null ? 0 : rv.getChildCount();
        }
    }

    public abstract static class ItemDecoration {
        /** getItemOffsets */
        public void a(Rect outRect, View view, RecyclerView parent) {
            outRect.setEmpty();
        }

        public void onDraw(Canvas c, RecyclerView parent) {
        }
    }
}

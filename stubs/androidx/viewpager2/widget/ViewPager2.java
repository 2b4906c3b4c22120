// Stand-in for AndroidX ViewPager2 (not served here): shows the current page of its adapter, one page at a time.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ViewPager2 extends FrameLayout {
    /** Page change callbacks, in field b. */
    public final Callbacks c = new Callbacks();
    /** isUserInputEnabled */
    public boolean C = true;
    private RecyclerView.Adapter adapter;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();
    private int current;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (int i = 0; i < pages.size(); i++) removeView(pages.valueAt(i).itemView);
            pages.clear();
            current = Math.min(current, Math.max(0, adapter.getItemCount() - 1));
            show();
        }
    };

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(observer);
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            show();
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        b(item, true);
    }

    /** setCurrentItem(item, smoothScroll) */
    public void b(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getItemCount() == 0) return;
        int target = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (target == current && pages.get(target) != null) return;
        current = target;
        show();
        for (Object o : new ArrayList<>(c.b)) ((OnPageChangeCallback) o).onPageSelected(target);
    }

    private void show() {
        if (adapter == null || current >= adapter.getItemCount()) return;
        RecyclerView.ViewHolder page = pages.get(current);
        if (page == null) {
            page = adapter.onCreateViewHolder(this, adapter.getItemViewType(current));
            page.itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            pages.put(current, page);
            addView(page.itemView);
            adapter.onBindViewHolder(page, current);
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).itemView.setVisibility(pages.keyAt(i) == current ? VISIBLE : GONE);
        }
        if (isAttachedToWindow()) adapter.onViewAttachedToWindow(page);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            RecyclerView.ViewHolder page = pages.get(current);
            if (page != null && isAttachedToWindow()) adapter.onViewAttachedToWindow(page);
        });
    }

    public static final class Callbacks {
        public final ArrayList b = new ArrayList();
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }
}

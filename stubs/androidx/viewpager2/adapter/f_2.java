// Stand-in for AndroidX FragmentStateAdapter (obfuscated name; not served here): each page hosts one child fragment.
package androidx.viewpager2.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class f_2 extends RecyclerView.Adapter<f_2.PageHolder> {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public f_2(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public abstract Fragment createFragment(int position);

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setSaveEnabled(false);
        return new PageHolder(container);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        holder.page = position;
    }

    /** Adds the page's fragment to its container once the container is on screen. */
    @Override
    public void onViewAttachedToWindow(PageHolder holder) {
        if (fragments.get(holder.page) != null) return;
        Fragment fragment = createFragment(holder.page);
        fragments.put(holder.page, fragment);
        fragmentManager.beginTransaction().add(holder.itemView.getId(), fragment, "f" + holder.page).commitNow();
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        int page;

        PageHolder(View itemView) {
            super(itemView);
        }
    }
}

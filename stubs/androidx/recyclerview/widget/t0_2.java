// Stand-in for AndroidX RecyclerView.LayoutManager (obfuscated name; not served here).
package androidx.recyclerview.widget;

import android.view.View;

public abstract class t0_2 {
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

/*
 * Item decoration that sets outRect.bottom to 20 only for the view whose RecyclerView.M value
 * equals the adapter's item count minus one; other views are left untouched.
 */
package app.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomSpacingDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
    public BottomSpacingDecoration() {
    }

    @Override
    public final void a(Rect outRect, View view, RecyclerView parent) {
        parent.getClass();
        if (RecyclerView.M(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = 20;
        }
    }
}

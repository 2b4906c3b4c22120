/*
 * Item decoration for the offerwall list that converts 10 dp to pixels once, at construction, and
 * applies it as spacing. The conversion calls getResources on the fragment, so the fragment must
 * already be attached.
 */
package app.privevo.ui;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.OfferwallsFragment;

public final class SpacingDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {

    public final int bottomSpacing;
    public final int topSpacing;

    public SpacingDecoration(OfferwallsFragment adPageFragment) {
        // The cast truncates: at density 2.75, 10 dp is 27.5 and 27 pixels are stored.
        this.bottomSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, adPageFragment.getResources().getDisplayMetrics());
        this.topSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, adPageFragment.getResources().getDisplayMetrics());
    }

    // Adds bottom spacing to every item and top spacing to the first one.
    @Override
    public final void a(Rect rect, View view, RecyclerView recyclerView) {
        rect.bottom = this.bottomSpacing;
        recyclerView.getClass();
        if (RecyclerView.M(view) == 0) {
            rect.top = this.topSpacing;
        }
    }
}

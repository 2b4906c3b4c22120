/*
 * Adds a fixed gap below each list item, for either the badge list or the gift card list. The
 * constructor overload that is called sets the type. The gap is 30dp, converted to pixels once
 * using that host's display metrics.
 */
package app.badge;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.giftcard.GiftCardsFragment;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int type;
    public final int spacing;

    public SpacingDecoration(BadgeFragment badgeFragment) {
        super();

        this.type = 0;
        // The spacing is 30dp in pixels. At density 2.0
        // that is 60px. The cast truncates.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, badgeFragment.getResources().getDisplayMetrics());
    }

    public SpacingDecoration(GiftCardsFragment giftCardsFragment) {
        super();

        this.type = 1;
        // Same 30dp as for the badge list; only the recorded type differs.
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, giftCardsFragment.getResources().getDisplayMetrics());
    }

    @Override
    public final void a(Rect rect , View view, RecyclerView recyclerView) {
        switch(this.type) {
            case 0:
                // Only the bottom edge is set, so the last item also gets the gap and the first
                // item has none above it.
                rect.bottom = this.spacing;
                break;
            default:
                rect.bottom = this.spacing;
      }
    }
}

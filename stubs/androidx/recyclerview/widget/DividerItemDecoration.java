// Stand-in for AndroidX DividerItemDecoration (not served here): a divider drawable below each item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable a;

    public DividerItemDecoration(Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        a = ta.getDrawable(0);
        ta.recycle();
    }

    @Override
    public void a(Rect outRect, View view, RecyclerView parent) {
        outRect.set(0, 0, 0, a == null ? 0 : a.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (a == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            a.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + a.getIntrinsicHeight());
            a.draw(c);
        }
    }
}

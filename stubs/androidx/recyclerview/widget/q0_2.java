// Stand-in for AndroidX RecyclerView.ItemDecoration (obfuscated name; not served here).
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public abstract class q0_2 {
    /** getItemOffsets */
    public void a(Rect outRect, View view, RecyclerView parent) {
        outRect.setEmpty();
    }

    public void onDraw(Canvas c, RecyclerView parent) {
    }
}

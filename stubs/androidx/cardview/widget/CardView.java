// Stand-in for AndroidX CardView (not served here): a FrameLayout with content padding (c) and shadow insets (d).
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public final Rect c = new Rect();
    public final Rect d = new Rect();

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Applies the padding worked out from content padding plus shadow. */
    public static void a(CardView view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}

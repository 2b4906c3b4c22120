// Stand-in for AndroidX ViewPager (not served here); only its layout attributes and child list are used.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    public static final int[] LAYOUT_ATTRS = {android.R.attr.layout_gravity};

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for AndroidX ViewPager2's accessibility page-back action holder (renamed into an app package).
package pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerHolder {
    public final ViewPager2 pager;

    public PagerHolder(ViewPager2 pager) {
        this.pager = pager;
    }
}

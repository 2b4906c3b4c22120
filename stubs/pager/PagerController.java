// Stand-in for AndroidX ViewPager2's accessibility page-forward action holder (renamed into an app package).
package pager;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerController {
    public final ViewPager2 viewPager;

    public PagerController(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}

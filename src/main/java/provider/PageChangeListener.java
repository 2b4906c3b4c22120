package provider;

/**
 * Follows a pager: its scroll between pages and the page it settles on.
 */
public interface PageChangeListener {
    void onPageScrolled(int position, float offset);

    void onPositionChanged(int position);
}

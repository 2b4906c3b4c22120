/*
 * Callbacks a pager fires while pages scroll, get selected or change their scroll state.
 */
package app.pager;

public interface PageChangeListener {
  void onPageScrolled(final int position, final float positionOffset);
  void onPageSelected(final int position);
  void onPageScrollStateChanged(final int state);
}

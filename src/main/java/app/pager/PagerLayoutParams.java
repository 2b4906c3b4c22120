/*
 * Per-child layout parameters for a pager, holding a decor flag, gravity, page position, width
 * factor and a measure-pending flag.
 */
package app.pager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public final class PagerLayoutParams extends ViewGroup.LayoutParams {
  public boolean needsMeasure;
  public boolean isDecor;
  public int gravity;
  public int position;
  public float widthFactor = 0f;

  public PagerLayoutParams() {
    // Both dimensions are -1, which ViewGroup.LayoutParams treats as MATCH_PARENT.
    super(-1, -1);
  }

  public PagerLayoutParams(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    final TypedArray a = context.obtainStyledAttributes(attrs, ViewPager.LAYOUT_ATTRS);
    // Gravity comes from the first ViewPager layout attribute and defaults to 0x30 when the XML
    // leaves it unset.
    gravity = a.getInteger(0, 0x30);
    a.recycle();
  }
}

// Stand-in for AndroidX AppCompat ActionMenuView (not served here). Renamed fields: E = its
// presenter, G = the menu-change listener, L = the item-click callback.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.callbacks.MenuCallback;

public class ActionMenuView extends LinearLayout {
    public o_2 E;
    public MenuCallback G;
    public r_2 L;

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

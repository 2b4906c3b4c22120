// Stand-in for AndroidX AppCompat Toolbar (not served here). It is the platform Toolbar, which shows
// the title and, as the action bar, the options menu. Renamed fields: R = its menu-host helper
// (b = item-click listeners, listeners = menu listeners), T = the item-click callback, a = the
// menu view, c0 = the menu callback.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.CopyOnWriteArrayList;

import app.callbacks.MenuCallback;

public class Toolbar extends android.widget.Toolbar {
    public final MenuHost R = new MenuHost();
    public i3_2 T;
    public ActionMenuView a;
    public MenuCallback c0;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static final class MenuHost {
        public final CopyOnWriteArrayList b = new CopyOnWriteArrayList();
        public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    }
}

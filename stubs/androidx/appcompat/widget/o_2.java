// Stand-in for AndroidX ActionMenuPresenter (renamed): f() hides the overflow menu; c = its menu,
// e = its presenter callback, J = the id of the open sub-menu item.
package androidx.appcompat.widget;

import app.callbacks.MenuBuilder;
import app.callbacks.MenuPresenter;

public class o_2 {
    public MenuBuilder c;
    public MenuPresenter e;
    public int J;

    /** Hides the overflow menu; true when it was showing. This stand-in shows no overflow popup. */
    public boolean f() {
        return false;
    }
}

// Stand-in for AndroidX AppCompat CascadingMenuPopup (renamed into an app package): the open menus and the handler for delayed submenu work.
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class MenuDispatcher {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Open menus (MenuHolder), outermost first. */
    public final List<MenuHolder> items = new ArrayList<>();
    /** Menus close without animation while set. */
    public boolean closingImmediately;
}

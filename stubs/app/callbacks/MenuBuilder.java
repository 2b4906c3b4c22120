// Stand-in for AndroidX AppCompat MenuBuilder (renamed into an app package): the framework menu, plus the popup switch its presenters use.
package app.callbacks;

import android.content.Context;
import android.view.MenuItem;

public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder implements MenuModel {
    /** Whether the popup showing this menu still reports to its callback. */
    public boolean callbackEnabled = true;

    public MenuBuilder(Context context) {
        super(context);
    }

    /** The popup showing this menu; the menu itself carries its switch here. */
    public MenuBuilder getPopup() {
        return this;
    }

    public void setCallbackEnabled(boolean enabled) {
        callbackEnabled = enabled;
    }

    @Override
    public boolean performItemAction(MenuItem item, MenuPresenter presenter, int flags) {
        return performItemAction(item, flags);
    }
}

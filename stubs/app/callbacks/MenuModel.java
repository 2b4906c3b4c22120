// Stand-in for the item-action part of AndroidX AppCompat MenuBuilder (renamed into an app package).
package app.callbacks;

import android.view.MenuItem;

public interface MenuModel {
    boolean performItemAction(MenuItem item, MenuPresenter presenter, int flags);
}

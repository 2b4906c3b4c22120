// Stand-in for AndroidX AppCompat MenuItemImpl (renamed into an app package); only its id is read.
package app.callbacks;

import android.view.MenuItem;

public abstract class MenuItemImpl implements MenuItem {
    public int itemId;

    @Override
    public int getItemId() {
        return itemId;
    }
}

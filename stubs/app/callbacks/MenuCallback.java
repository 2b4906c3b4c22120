// Stand-in for AndroidX AppCompat MenuBuilder.Callback (renamed into an app package).
package app.callbacks;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuChanged(MenuBuilder menu);
}

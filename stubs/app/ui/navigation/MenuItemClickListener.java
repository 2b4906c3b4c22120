// Stand-in for AndroidX Toolbar.OnMenuItemClickListener (renamed into an app package).
package app.ui.navigation;

import android.view.MenuItem;

public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuItem item);
}

package app.menu;

import android.view.MenuItem;

/**
 * Receives the item picked in the navigation drawer.
 */
public interface MenuItemListener {
    void onMenuItemSelected(MenuItem item);
}

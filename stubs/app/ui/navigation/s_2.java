// Stand-in for AndroidX MenuProvider (obfuscated, renamed into an app package): supplies options-menu items for a host.
package app.ui.navigation;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface s_2 {
    /** onMenuItemSelected */
    boolean a(MenuItem item);

    /** onMenuClosed */
    void b(Menu menu);

    /** onCreateMenu */
    void c(Menu menu, MenuInflater inflater);

    /** onPrepareMenu */
    void d(Menu menu);
}

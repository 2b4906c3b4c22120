// Stand-in for Material NavigationView.OnNavigationItemSelectedListener (obfuscated name; not served here).
package i7;

import android.view.MenuItem;

public interface c_2 {
    void a(MenuItem item);
}

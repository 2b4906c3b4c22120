// Stand-in for AndroidX AppCompatActivity (renamed into the app's package).
package app.dispatch;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class OptionsHost extends FragmentActivity {
    /**
     * Makes the toolbar the action bar: it shows the title and the options menu. A window that
     * already has a decor action bar keeps it, and the toolbar then only shows its title.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        try {
            setActionBar(toolbar);
        } catch (IllegalStateException windowHasActionBar) {
            toolbar.setTitle(getTitle());
        }
    }
}

// Stand-in for AndroidX MenuProvider's prepare step (renamed into an app package).
package app.ui.navigation;

import android.view.Menu;

public interface MenuListener {
    void onPrepareMenu(Menu menu);
}

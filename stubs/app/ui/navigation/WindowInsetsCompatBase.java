// Stand-in for AndroidX WindowInsetsControllerCompat.Impl (renamed into an app package).
package app.ui.navigation;

import android.view.View;

public class WindowInsetsCompatBase {
    public final View view;

    public WindowInsetsCompatBase(View view) {
        this.view = view;
    }
}

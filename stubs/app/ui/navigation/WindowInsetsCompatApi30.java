// Stand-in for AndroidX WindowInsetsControllerCompat.Impl30 (renamed into an app package): wraps the platform controller.
package app.ui.navigation;

import android.view.View;
import android.view.WindowInsetsController;

public class WindowInsetsCompatApi30 extends WindowInsetsCompatBase {
    public final WindowInsetsController controller;

    public WindowInsetsCompatApi30(View view) {
        super(view);
        controller = view.getWindowInsetsController();
    }

    public WindowInsetsCompatApi30(WindowInsetsController controller) {
        super(null);
        this.controller = controller;
    }
}

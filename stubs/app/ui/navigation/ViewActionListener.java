// Stand-in for AndroidX view callbacks (renamed into an app package): an accessibility page action and the insets listener.
package app.ui.navigation;

import android.view.View;

public interface ViewActionListener {
    boolean scrollToPreviousPage(View view);

    DismissListener onApplyWindowInsets(View view, DismissListener insets);
}

// Stand-in for AndroidX OnApplyWindowInsetsListener (renamed into an app package).
package app.ui.navigation;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData onApplyInsets(View view, WindowInsetsData insets);
}

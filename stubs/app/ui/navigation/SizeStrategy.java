// Stand-in for AndroidX OnApplyWindowInsetsListener as used by ViewPager (renamed into an app package).
package app.ui.navigation;

import android.view.View;

public interface SizeStrategy {
    WindowInsetsCompat applyInsets(View view, WindowInsetsCompat insets);
}

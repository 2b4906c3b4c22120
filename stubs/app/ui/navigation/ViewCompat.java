// Stand-in for AndroidX ViewCompat's per-view cache (renamed into an app package).
package app.ui.navigation;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCompat {
    public static final WeakHashMap<View, Object> viewFlags = new WeakHashMap<>();

    private ViewCompat() {
    }
}

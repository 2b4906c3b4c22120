// Stand-in for AndroidX transition ViewUtils (obfuscated, renamed into an app package): transition alpha of a view.
package app.ui.navigation;

import android.view.View;

public final class s1_2 {
    private final View view;

    public s1_2(View view) {
        this.view = view;
    }

    /** setTransitionAlpha */
    public void d(float alpha) {
        view.setTransitionAlpha(alpha);
    }

    /** clearNonTransitionAlpha */
    public static void e(View view) {
        view.setTransitionAlpha(1f);
    }
}

// Stand-in for AndroidX FragmentTransition helpers (renamed): a sets the visibility of views.
package androidx.fragment.app;

import android.view.View;

import java.util.ArrayList;

public final class k1_2 {
    public static void a(int visibility, ArrayList<View> views) {
        if (views == null) return;
        for (int i = views.size() - 1; i >= 0; i--) views.get(i).setVisibility(visibility);
    }
}

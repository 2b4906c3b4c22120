// Stand-in for AndroidX NavDestination (not served here): one fragment destination of a navigation graph.
package androidx.navigation;

import android.util.SparseIntArray;

public class NavDestination {
    /** Destination id. */
    public int id;
    /** Parent graph. */
    public NavGraph parent;
    String className;
    final SparseIntArray actions = new SparseIntArray();
}

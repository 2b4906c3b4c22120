// Stand-in for AndroidX NavGraph (not served here): a destination holding other destinations.
package androidx.navigation;

import android.util.SparseArray;

public class NavGraph extends NavDestination {
    /** Start destination id. */
    public int startDestinationId;
    final SparseArray<NavDestination> nodes = new SparseArray<>();

    /** Searches nested graphs too. */
    public NavDestination findNode(int id) {
        if (id == this.id) return this;
        NavDestination node = nodes.get(id);
        if (node != null) return node;
        for (int k = 0; k < nodes.size(); k++) {
            if (nodes.valueAt(k) instanceof NavGraph) {
                node = ((NavGraph) nodes.valueAt(k)).findNode(id);
                if (node != null) return node;
            }
        }
        return null;
    }
}

// Stand-in for AndroidX NavGraph (obfuscated name; not served here): a destination holding other destinations.
package m1;

import android.util.SparseArray;

public class j0_2 extends h0_2 {
    /** Start destination id. */
    public int t;
    final SparseArray<h0_2> nodes = new SparseArray<>();

    /** findNode, searching nested graphs too. */
    public h0_2 i(int id) {
        if (id == o) return this;
        h0_2 node = nodes.get(id);
        if (node != null) return node;
        for (int k = 0; k < nodes.size(); k++) {
            if (nodes.valueAt(k) instanceof j0_2) {
                node = ((j0_2) nodes.valueAt(k)).i(id);
                if (node != null) return node;
            }
        }
        return null;
    }
}

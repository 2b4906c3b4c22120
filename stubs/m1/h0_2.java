// Stand-in for AndroidX NavDestination (obfuscated name; not served here): one fragment destination of a navigation graph.
package m1;

import android.util.SparseIntArray;

public class h0_2 {
    /** Destination id. */
    public int o;
    /** Parent graph. */
    public j0_2 b;
    String className;
    final SparseIntArray actions = new SparseIntArray();
}

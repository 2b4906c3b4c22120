// Stand-in for androidx.collection.ArrayMap as the Glide internals use it.
package app.collection;

import java.util.HashMap;

public final class CompactMap<K, V> extends HashMap<K, V> {
}

// Stand-in for Glide's GroupedLinkedMap entry: a ring node holding the values of one key.
package pool;

import java.util.ArrayList;

public final class LinkedListEntry {
    public final CacheKey key;
    public ArrayList values;
    public LinkedListEntry next = this;
    public LinkedListEntry prev = this;

    public LinkedListEntry(CacheKey key) {
        this.key = key;
    }
}

// Stand-in for Glide's ArrayPool: reuses byte buffers.
package pool;

import java.util.ArrayList;
import java.util.List;

public final class ArrayPool {
    private final List<byte[]> free = new ArrayList<>();

    /** A byte array of at least size bytes. */
    public synchronized Object get(int size, Class arrayClass) {
        for (int i = 0; i < free.size(); i++) {
            if (free.get(i).length >= size) {
                return free.remove(i);
            }
        }
        return new byte[size];
    }

    public synchronized void put(Object array) {
        if (free.size() < 8) {
            free.add((byte[]) array);
        }
    }
}

// Stand-in for Glide's key pool of bitmap keys.
package pool;

import java.util.ArrayDeque;

public final class BitmapPool {
    private final ArrayDeque<BitmapKey> keys = new ArrayDeque<>();

    /** The size hint of the library is not needed: at most 20 keys are kept. */
    public BitmapPool(int size) {
    }

    public synchronized BitmapKey get() {
        BitmapKey key = keys.poll();
        return key != null ? key : new BitmapKey(this);
    }

    synchronized void recycle(BitmapKey key) {
        if (keys.size() < 20) {
            keys.offer(key);
        }
    }
}

/*
 * Ring of slots addressed by long indices, where a slot's position is its index masked by the
 * array length minus one.
 */
package app.util.values;

import app.textio.BaseModel;

public final class RingBuffer extends BaseModel {

    public final int maxSize;
    public Object[] buffer;
    public int cursor;
    public long writeIndex;
    public long readIndex;

    public RingBuffer(int maxSize, int i_cursor, int i_size) {
        this.maxSize = maxSize;
    }

    public final long getMinIndex() {
        return Math.min(readIndex, writeIndex);
    }

    public final Object[] resize(Object[] objects, int i_cursor, int i_size) {
        boolean state = i_size > 0;
        if (!state) {
            throw new IllegalStateException("Buffer size overflow".toString());
        }
        // Example: old length 4, new length 8, minIndex 6, i_cursor 2 copies objects[2] to tmp[6]
        // and objects[3] to tmp[7].
        Object[] tmp = new Object[i_size];
        buffer = tmp;
        if (objects == null) {
            return tmp;
        }
        long minIndex = this.getMinIndex();
        // Copy the live entries into the new array, keeping their positions in the ring
        for (int i = 0; i < i_cursor; i++) {
            int x = (int) (i + minIndex);
            tmp[x & i_size - 1] = objects[x & objects.length - 1];
        }
        return tmp;
    }


}

// Stand-in for Glide's RecyclableBufferedInputStream: a buffered stream whose buffer comes from the array pool.
package app.image2;

import java.io.BufferedInputStream;
import java.io.InputStream;

import pool.ArrayPool;

public final class StringUtils extends BufferedInputStream {
    private final ArrayPool pool;

    public StringUtils(InputStream in, ArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        this.buf = (byte[]) pool.get(65536, byte[].class);
    }

    /** Hands the buffer back to the pool; the stream is unusable afterwards. */
    public synchronized void release() {
        if (buf != null) {
            pool.put(buf);
            buf = null;
        }
    }
}

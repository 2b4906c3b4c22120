// Stand-in for Glide's Downsampler.DecodeCallbacks (kind picks the implementation).
package callbacks;

import app.image2.StringUtils;
import stream.pool.PooledInputStream;

public final class DecodeCallbacks {
    public final int kind;
    public final StringUtils bufferedStream;
    public final PooledInputStream exceptionStream;

    public DecodeCallbacks(int kind, StringUtils bufferedStream, PooledInputStream exceptionStream) {
        this.kind = kind;
        this.bufferedStream = bufferedStream;
        this.exceptionStream = exceptionStream;
    }
}

/*
 * Serves a ByteBuffer's bytes to media APIs through random-access reads, and reports the buffer's
 * limit as the size.
 */
package app.image2;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer byteBuffer) {
        super();
        this.buffer = byteBuffer;
    }

    @Override
    public final void close() {}

    @Override
    public final long getSize() {
        return (long) this.buffer.limit();
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        ByteBuffer byteBuffer = this.buffer;

        // A read at or past the limit returns -1, which MediaDataSource treats as the end of the
        // data.
        if (position >= (long) byteBuffer.limit()) {
            return -1;
        }

        ((Buffer) byteBuffer).position((int) position);
        // Copies no more than what is left. With limit 100, position 90 and size 20, remaining is
        // 10, so 10 bytes are copied and 10 is returned. The read also moves the buffer's own
        // position.
        size = Math.min(size, byteBuffer.remaining());

        this.buffer.get(buffer, offset, size);
        return size;
    }
}

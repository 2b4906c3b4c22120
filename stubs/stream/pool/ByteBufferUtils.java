// Stand-in for Glide's ByteBufferUtil.
package stream.pool;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferUtils {
    public static void rewind(ByteBuffer buffer) {
        ((Buffer) buffer).position(0);
    }
}

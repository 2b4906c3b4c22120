/*
 * Feeds an id prefix and an Integer or Long value into a MessageDigest as big-endian bytes. It
 * reuses one scratch buffer sized at construction: 4 bytes for type 1 and 8 bytes for any other
 * type.
 */
package app.image2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import decoding.DigestUpdater;

public final class IntOrLongDigester implements DigestUpdater {
    public final int type;
    public final ByteBuffer buffer;

    public IntOrLongDigester(int type) {
        this.type = type;
        if (type != 1) {
            this.buffer = ByteBuffer.allocate(8);
        } else {
            this.buffer = ByteBuffer.allocate(4);
        }
    }

    /**
     * A null value adds nothing, not even the id. The value 1 adds the bytes 00 00 00 01 after the
     * id.
     */
    private void updateWithInteger(byte[] id, Object data, MessageDigest messageDigest) {
        Integer value = (Integer) data;

        if (value != null) {
            messageDigest.update(id);
            // The lock guards the shared scratch buffer. Resetting the position to 0 makes each
            // put overwrite the buffer from the start.
            synchronized (this.buffer) {
                ((Buffer) this.buffer).position(0);
                messageDigest.update(this.buffer.putInt(value.intValue()).array());
            }
        }
    }

    @Override
    public final void update(byte[] id, Object data, MessageDigest messageDigest) {
        switch (this.type) {
            case 0:
                Long value = (Long) data;

                messageDigest.update(id);
                synchronized (this.buffer) {
                    ((Buffer) this.buffer).position(0);
                    // array() returns the whole backing array, here all 8 bytes of the long.
                    messageDigest.update(this.buffer.putLong(value.longValue()).array());
                }
                break;
            default:
                this.updateWithInteger(id, data, messageDigest);
        }
    }
}

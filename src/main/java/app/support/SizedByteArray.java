/*
 * Pairs a byte array, handed to ByteArrayBase, with a separately supplied count kept in size.
 */
package app.support;

public final class SizedByteArray extends ByteArrayBase {
    public final int size;

    public SizedByteArray(byte[] bytes, int count) {
        super(bytes);
        this.size = count;
    }
}

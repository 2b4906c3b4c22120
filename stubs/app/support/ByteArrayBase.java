// Stand-in for a Play services byte-array value base (renamed).
package app.support;

public abstract class ByteArrayBase {
    public final byte[] bytes;

    protected ByteArrayBase(byte[] bytes) {
        this.bytes = bytes;
    }
}

// Stand-in for Play services FIDO's unsupported channel-id type exception (renamed).
package app.fido;

public final class UnknownTypeException extends Exception {
    public UnknownTypeException(int type) {
        super("ChannelIdValueType " + type + " not supported");
    }
}

// Stand-in for Play services FIDO UnsupportedProtocolException (renamed).
package app.fido;

public final class VersionParseException extends Exception {
    public VersionParseException(String version) {
        super("Protocol version " + version + " not supported");
    }
}

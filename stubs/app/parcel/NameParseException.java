// Stand-in for a Play services FIDO "unsupported value" exception (renamed).
package app.parcel;

public final class NameParseException extends Exception {
    public NameParseException(String value) {
        super("Name " + value + " not supported");
    }
}

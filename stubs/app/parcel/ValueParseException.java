// Stand-in for a Play services FIDO "unsupported value" exception (renamed).
package app.parcel;

public final class ValueParseException extends Exception {
    public ValueParseException(String value) {
        super("Value " + value + " not supported");
    }
}

// Stand-in for a Play services FIDO "unsupported value" exception (renamed).
package app.parcel;

public final class UnknownNameException extends Exception {
    public UnknownNameException(String value) {
        super("Name " + value + " not supported");
    }
}

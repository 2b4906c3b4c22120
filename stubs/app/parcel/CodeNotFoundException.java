// Stand-in for a Play services FIDO "unsupported value" exception (renamed).
package app.parcel;

public final class CodeNotFoundException extends Exception {
    public CodeNotFoundException(String value) {
        super("Code " + value + " not supported");
    }
}

// Stand-in for a Play services FIDO "unsupported value" exception (renamed).
package app.parcel;

public final class LabelNotFoundException extends Exception {
    public LabelNotFoundException(String value) {
        super("Label " + value + " not supported");
    }
}

// Stand-in for a Play services FIDO "unsupported value" exception (renamed).
package app.parcel;

public final class IntNotFoundException extends Exception {
    public IntNotFoundException(int value) {
        super("Value " + value + " not supported");
    }
}

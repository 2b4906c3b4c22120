// Stand-in for a Play services FIDO "unsupported value" exception (renamed).
package app.parcel;

public final class IntCodeNotFoundException extends Exception {
    public IntCodeNotFoundException(int value) {
        super("Code " + value + " not supported");
    }
}

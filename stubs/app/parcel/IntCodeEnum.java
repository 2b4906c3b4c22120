// Stand-in for a Play services FIDO parcelable enum (renamed). Its constants are not known from the callers, so none are listed and every lookup fails.
package app.parcel;

public enum IntCodeEnum {
    ;

    public final int code;

    IntCodeEnum(int code) {
        this.code = code;
    }

    public static IntCodeEnum fromCode(int code) throws IntCodeNotFoundException {
        for (IntCodeEnum value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        throw new IntCodeNotFoundException(code);
    }
}

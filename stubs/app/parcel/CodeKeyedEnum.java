// Stand-in for a Play services FIDO parcelable enum (renamed). Its constants are not known from the callers, so none are listed and every lookup fails.
package app.parcel;

public enum CodeKeyedEnum {
    ;

    public final String code;

    CodeKeyedEnum(String code) {
        this.code = code;
    }
}

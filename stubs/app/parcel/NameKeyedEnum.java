// Stand-in for a Play services FIDO parcelable enum (renamed). Its constants are not known from the callers, so none are listed and every lookup fails.
package app.parcel;

public enum NameKeyedEnum {
    ;

    public final String value;

    NameKeyedEnum(String value) {
        this.value = value;
    }
}

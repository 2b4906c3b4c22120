// Stand-in for a Play services FIDO parcelable enum (renamed). Its constants are not known from the callers, so none are listed and every lookup fails.
package app.parcel;

public enum NameParser {
    ;

    public final String value;

    NameParser(String value) {
        this.value = value;
    }

    public static NameParser parse(String value) throws NameParseException {
        for (NameParser name : values()) {
            if (name.value.equals(value)) {
                return name;
            }
        }
        throw new NameParseException(value);
    }
}

// Stand-in for a Play services FIDO parcelable enum (renamed). Its constants are not known from the callers, so none are listed and every lookup fails.
package app.parcel;

public enum TokenParser {
    ;

    public final String value;

    TokenParser(String value) {
        this.value = value;
    }

    public static TokenParser parse(String value) throws ValueParseException {
        for (TokenParser token : values()) {
            if (token.value.equals(value)) {
                return token;
            }
        }
        throw new ValueParseException(value);
    }
}

// Stand-in for Play services FIDO U2F ProtocolVersion (renamed).
package app.fido;

public enum ProtocolVersion {
    UNKNOWN("UNKNOWN"),
    V1("U2F_V1"),
    V2("U2F_V2");

    public final String value;

    ProtocolVersion(String value) {
        this.value = value;
    }

    /** A null version is UNKNOWN; any other unlisted text is refused. */
    public static ProtocolVersion fromString(String value) throws VersionParseException {
        if (value == null) {
            return UNKNOWN;
        }
        for (ProtocolVersion version : values()) {
            if (version.value.equals(value)) {
                return version;
            }
        }
        throw new VersionParseException(value);
    }
}

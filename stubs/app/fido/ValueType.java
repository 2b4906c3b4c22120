// Stand-in for Play services FIDO channel-id value type (renamed): none, a string, or an object.
package app.fido;

public enum ValueType {
    ABSENT(0),
    STRING(1),
    OBJECT(2);

    public final int code;

    ValueType(int code) {
        this.code = code;
    }
}

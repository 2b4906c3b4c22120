// Stand-in for Play services Preconditions (obfuscated name, merged statics).
package x4;

public final class l_2 {
    private l_2() {
    }

    /** checkNotNull */
    public static <T> T F(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    /** checkNotNull with a message */
    public static <T> T G(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}

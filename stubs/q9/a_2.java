// Stand-in for a small Kotlin runtime helper (obfuscated name; not served here): text of a key.
package q9;

public final class a_2 {
    private a_2() {
    }

    public static String b(Object key) {
        return String.valueOf(key);
    }
}

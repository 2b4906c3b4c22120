// Stand-in for a Playtime SDK (renamed) internal: its text checks.
package app.backend;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return isNullOrEmpty(text);
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** True when any of the texts is null or empty. */
    public static boolean anyEmpty(String... texts) {
        for (String text : texts) {
            if (isNullOrEmpty(text)) {
                return true;
            }
        }
        return false;
    }

    /** The text, or fallback when it is null or empty. */
    public static String orDefault(String text, String fallback) {
        return isNullOrEmpty(text) ? fallback : text;
    }
}

package util;

/** Phone-number text reduced to its digits. */
public final class DigitsUtil {
    private DigitsUtil() {
    }

    public static String digitsOnly(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                sb.append(text.charAt(i));
            }
        }
        return sb.toString();
    }
}

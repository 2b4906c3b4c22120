// Stand-in for AndroidX BidiFormatter.DirectionalityEstimator (renamed into an app package): walks text by character direction.
package app.base;

public final class DirectionalityScanner {
    /** Directionality of the first 1792 chars, precomputed. */
    public static final byte[] table = new byte[1792];

    static {
        for (int i = 0; i < table.length; i++) table[i] = Character.getDirectionality(i);
    }

    public final CharSequence text;
    public final int length;
    public int pos;
    public char current;

    public DirectionalityScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** Direction of the character before pos, moving pos back over it (both halves of a surrogate pair). */
    public byte previousDirectionality() {
        current = text.charAt(pos - 1);
        if (Character.isLowSurrogate(current)) {
            int codePoint = Character.codePointBefore(text, pos);
            pos -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        pos--;
        return current < 1792 ? table[current] : Character.getDirectionality(current);
    }
}

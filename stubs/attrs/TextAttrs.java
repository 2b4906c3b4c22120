// Stand-in for AndroidX AppCompatTextView styleable (renamed into an app package). Its entries are library
// attributes (index 14 = emojiCompatEnabled) that this build does not define, so they are left unset.
package attrs;

public final class TextAttrs {
    public static final int[] ATTRS = new int[15];

    private TextAttrs() {
    }
}

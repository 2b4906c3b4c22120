package androidx.emoji2.text;

/**
 * Named logger handle of the review flow (kind 1); the review code only creates it with its tag.
 */
public final class t_2 {
    public final String a;
    public final int b;

    public t_2(String tag, int kind) {
        this.a = tag;
        this.b = kind;
    }
}

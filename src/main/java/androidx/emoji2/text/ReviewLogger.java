package androidx.emoji2.text;

/**
 * Named logger handle of the review flow (kind 1); the review code only creates it with its tag.
 */
public final class ReviewLogger {
    public final String tag;
    public final int kind;

    public ReviewLogger(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }
}

package app.privevo.ui;

/**
 * A question and its answer; flag tells whether the answer is unfolded.
 */
public final class NamedValue {
    public final Object name;
    public final CharSequence value;
    public boolean flag;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

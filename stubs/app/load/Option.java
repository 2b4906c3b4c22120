// Stand-in for Glide's Option: a named decode setting with its default value.
package app.load;

public final class Option {
    public final String key;
    public final Object defaultValue;

    public Option(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}

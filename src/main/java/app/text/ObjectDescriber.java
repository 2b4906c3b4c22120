package app.text;

/** Builds "Name{field=value, ...}" for toString. */
public final class ObjectDescriber {
    private final StringBuilder text;
    private boolean empty = true;

    public ObjectDescriber(Object owner) {
        text = new StringBuilder(owner.getClass().getSimpleName()).append('{');
    }

    public void add(Object value, String name) {
        text.append(empty ? "" : ", ").append(name).append('=').append(value);
        empty = false;
    }

    @Override
    public String toString() {
        return new StringBuilder(text).append('}').toString();
    }
}

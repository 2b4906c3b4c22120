package app.util.values;

/** A source whose value is set once it is known; until then it gives null. */
public final class ValueFactory implements ValueSource {
    public volatile Object value;

    public static ValueFactory create() {
        return new ValueFactory();
    }

    @Override
    public final Object getValue() {
        return value;
    }
}

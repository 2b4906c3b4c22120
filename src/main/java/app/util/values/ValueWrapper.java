/*
 * Passes getValue straight through to a ValueFactory, exposing it only as a ValueSource.
 */
package app.util.values;

public final class ValueWrapper implements ValueSource {

    public final ValueSource source;

    public ValueWrapper(ValueFactory source) {
        this.source = source;
    }

    @Override
    public final Object getValue() {
        return source.getValue();
    }
}

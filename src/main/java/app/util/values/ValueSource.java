package app.util.values;

/**
 * Supplies a value when asked.
 */
public interface ValueSource {
    Object getValue();
}

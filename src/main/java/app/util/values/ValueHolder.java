/*
 * Marker interface that adds no members to ValueSource.
 */
package app.util.values;

public interface ValueHolder extends ValueSource {
}

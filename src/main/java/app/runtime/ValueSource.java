package app.runtime;

/**
 * Marks the transport runtime's scheduler; it declares nothing of its own.
 */
public interface ValueSource {
}

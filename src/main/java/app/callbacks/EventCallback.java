package app.callbacks;

/**
 * Marks an object that serves as an event callback; the methods it answers come from its other
 * interfaces.
 */
public interface EventCallback {
}

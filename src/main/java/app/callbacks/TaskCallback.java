package app.callbacks;

/**
 * Marks an object that serves as a task callback; the methods it answers come from its other
 * interfaces.
 */
public interface TaskCallback {
}

package app.executor;

/**
 * Marks an object that holds the app's shared executors.
 */
public interface ExecutorSource {
}

package app.monitor;

/**
 * Guarded work that could not be completed.
 */
public final class TaskFailedException extends RuntimeException {
}

package app.executor;

/**
 * Marks the guard that keeps stored events consistent while they are written.
 */
public interface TaskMonitor {
}

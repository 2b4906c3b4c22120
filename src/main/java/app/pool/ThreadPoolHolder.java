package app.pool;

/**
 * Marks a time source handed to the event scheduler.
 */
public interface ThreadPoolHolder {
}

package queue;

/**
 * Marks the queue of work requests handed to the worker factory.
 */
public interface TaskQueue {
}

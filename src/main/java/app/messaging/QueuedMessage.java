package app.messaging;

/**
 * A message waiting in a MessageQueueWorker's queue; handling it runs it.
 */
public interface QueuedMessage extends Runnable {
}

package app.messaging;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Works through queued messages one at a time on the thread that drains the queue.
 */
public final class MessageQueueWorker {
    public final Queue queue = new Queue();

    public void handle(QueuedMessage message) {
        message.run();
    }

    public static final class Queue {
        private final LinkedBlockingQueue<QueuedMessage> messages = new LinkedBlockingQueue<>();

        /** Waits for the next message and takes it. */
        public QueuedMessage remove() throws InterruptedException {
            return messages.take();
        }
    }
}

package app.retry;

/**
 * A thread that retries a piece of work; state 1 means a retry has been started.
 */
public class RetryTask extends Thread {
    public volatile int state;
}

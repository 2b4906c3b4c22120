package app.sync;

/**
 * A database or lock could not be obtained in time.
 */
public final class SyncTimeoutException extends RuntimeException {
    public SyncTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}

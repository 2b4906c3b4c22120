package app.sender;

/**
 * Thrown when {@link ReportHandler#send} fails.
 */
public final class SenderException extends Exception {

    /**
     * The underlying exception is kept as the cause so its stack trace survives.
     */
    public SenderException(String message, Exception e) {
        super(message, e);
    }

}

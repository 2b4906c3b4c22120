package app.network;

/**
 * A failed offerwall SDK backend call. code is the HTTP status, or -998 when no reply came;
 * body is the reply text, if any.
 */
public final class BackendError extends Exception {
    public final int code;
    public final String body;

    public BackendError(int code, String message, String body, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.body = body;
    }
}

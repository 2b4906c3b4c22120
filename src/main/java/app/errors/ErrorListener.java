package app.errors;

/** Hook that sees every error the offerwall SDK logs. */
public interface ErrorListener {
    void onLogError(String tag, String message);

    void onLogErrorWithCause(String tag, String message, Throwable cause);
}

package app.results;

/**
 * Result of a connection attempt to a support service, as a status code (4: sign-in required).
 */
public final class SupportResult {
    public final int statusCode;

    public SupportResult(int statusCode) {
        this.statusCode = statusCode;
    }
}

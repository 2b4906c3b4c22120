// Stand-in for a Playtime SDK (renamed) internal: a backend answer with an error status.
package app.backend;

public class PlaytimeErrorCode extends RuntimeException {
    public final int errorCode;

    public PlaytimeErrorCode(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public PlaytimeErrorCode(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}

// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): its failure type.
package io.privonor.sdk;

public class PlaytimeException extends RuntimeException {
    public PlaytimeException(String message) {
        super(message);
    }

    public PlaytimeException(String message, Throwable cause) {
        super(message, cause);
    }
}

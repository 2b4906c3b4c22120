// Stand-in for a Playtime SDK (renamed) internal: a client-side error reported to the init listeners.
package app.backend;

import io.privonor.sdk.PlaytimeException;

public class PlaytimeWrappedException extends PlaytimeException {
    public PlaytimeWrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}

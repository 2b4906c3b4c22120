// Stand-in for a Playtime SDK (renamed) internal: a server error of a backend request.
package app.backend;

import io.privonor.sdk.PlaytimeException;

public class AnimatorCallbacks extends PlaytimeException {
    public AnimatorCallbacks(String message, Throwable cause) {
        super(message, cause);
    }
}

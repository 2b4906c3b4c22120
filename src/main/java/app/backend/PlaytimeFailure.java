/*
 * Exception type carrying no message, passing null to its parent.
 */
package app.backend;

import io.privonor.sdk.PlaytimeException;

public final class PlaytimeFailure extends PlaytimeException {
    protected PlaytimeFailure() {
        super((String) null);
    }
}

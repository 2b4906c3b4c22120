/*
 * An exception that carries a message and an error code, passing both unchanged to its superclass.
 */
package app.backend;

import io.privonor.sdk.PlaytimeException;

public final class ClientErrorException extends PlaytimeException {
    public ClientErrorException(String message, PlaytimeErrorCode errorCode) {
        super(message, errorCode);
    }
}

// Stand-in for Volley's TimeoutError (renamed in this tree).
package app.network;

import net.ErrorResponse;

/** The server did not answer within the request's timeout. */
public class TimeoutError extends ErrorResponse {
    public TimeoutError(Throwable cause) {
        super(cause);
    }
}

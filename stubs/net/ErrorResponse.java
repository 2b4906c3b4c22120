// Stand-in for Volley's NoConnectionError (renamed in this tree).
package net;

/** No reply came back: the connection failed or was cut before a status line arrived. */
public class ErrorResponse extends RequestError {
    public ErrorResponse(Throwable cause) {
        super(cause);
    }
}

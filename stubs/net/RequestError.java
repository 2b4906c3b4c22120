// Stand-in for Volley's VolleyError (renamed in this tree).
package net;

/** A request that failed: no reply, a reply with an error status, or a reply that could not be parsed. */
public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }

    public RequestError(Throwable cause) {
        super(cause);
    }
}

// Stand-in for Volley's Response.ErrorListener (renamed in this tree).
package net;

/** Gets the failure of a request on the main thread. */
public interface ErrorListener {
    void onError(RequestError error);
}

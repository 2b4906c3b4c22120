// Stand-in for Volley's Response.Listener (renamed in this tree).
package net;

/** Gets the reply body (a String) on the main thread. */
public interface SuccessListener {
    void onResponse(Object response);
}

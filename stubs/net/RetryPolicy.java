// Stand-in for Volley's DefaultRetryPolicy (renamed in this tree).
package net;

/** Socket timeout of each attempt and how many times a timed-out request is sent again. */
public class RetryPolicy {
    public final int timeoutMs;
    public final int maxRetries;

    public RetryPolicy(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }
}

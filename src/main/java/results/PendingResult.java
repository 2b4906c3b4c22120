package results;

/**
 * Outcome of an offer-wall request: code 0 carries data, any other code is the failure code.
 */
public final class PendingResult {
    public int code;
    public Object data;
}

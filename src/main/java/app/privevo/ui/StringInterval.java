/*
 * Pairs an inherited start and end range with one String value. The constructor takes start,
 * value, end in that order.
 */
package app.privevo.ui;

public final class StringInterval extends Interval {
// ------------------------------ FIELDS ------------------------------
    public final String value;

// --------------------------- CONSTRUCTORS ---------------------------
    public StringInterval(final long start, final String value, final long end) {
        super(start, end);
        this.value = value;
    }
}

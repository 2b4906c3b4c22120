/*
 * Pairs an inherited start and end range with one int value.
 */
package app.privevo.ui;

public final class IntInterval extends Interval {
    public final int value;

    public IntInterval(final long start, final long end, final int value) {
        super(start, end);
        this.value = value;
    }
}

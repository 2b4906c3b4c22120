/*
 * Holds an immutable start and end pair of longs shared by the typed subclasses.
 */
package app.privevo.ui;

public abstract class Interval {
    public final long start, end;

    public Interval(long start, long end) {
        this.start = start;
        this.end = end;
    }
}

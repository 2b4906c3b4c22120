/*
 * An Interval from startMs to endMs tagged with an integer slot.
 */
package app.privevo.ui;

public final class ScheduledEntry extends Interval {
    public final int slot;

    public ScheduledEntry(long startMs, long endMs, int i) {
        super(startMs, endMs);
        this.slot = i;
    }
}

/*
 * An Interval from start to end that also carries a text memo.
 */
package app.privevo.ui;

public final class HistoryEntry extends Interval {

    public final String memo;

    public HistoryEntry(long start, String memo, long end) {
        super(start, end);
        this.memo = memo;
    }
}

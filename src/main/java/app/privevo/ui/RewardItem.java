/*
 * An Interval, built from a start and an end in milliseconds, that also carries a label, a count,
 * an amount and an enabled flag.
 */
package app.privevo.ui;

public final class RewardItem extends Interval {
    public final String label;
    public final int count;
    public final int amount;
    public final boolean enabled;

    /**
     * The label sits between startMs and endMs in the parameter list.
     */
    public RewardItem(long startMs, String label, long endMs, int count, int amount, boolean enabled) {
        super(startMs, endMs);
        this.label = label;
        this.count = count;
        this.amount = amount;
        this.enabled = enabled;
    }
}

package app.privevo.ui;

public final class DefaultLongConfig
        extends Interval {
    /**
     * Passes zero for both Interval arguments. The constructor is protected, so only subclasses or
     * same-package code can create one.
     */
    protected DefaultLongConfig() {
        super(0L, 0L);
    }

    /** A charity withdrawal of the history: its time and amount. */
    public DefaultLongConfig(long start, long end) {
        super(start, end);
    }
}

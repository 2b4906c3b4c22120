package app.widget;

/**
 * Counts quick taps: recentTap tells whether the previous tap came less than 300 ms before this
 * one; handleTap acts on the tap.
 */
public abstract class TapTracker {
    public long lastTapTime;
    public boolean recentTap;

    public abstract void handleTap();
}

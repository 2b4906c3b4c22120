// Stand-in for the data-transport SchedulerConfig (renamed): the retry back-off of upload jobs.
package app.scheduling;

public final class SchedulerConfig {
    public final long baseDelayMillis;
    public final long maxDelayMillis;

    public SchedulerConfig(long baseDelayMillis, long maxDelayMillis) {
        this.baseDelayMillis = baseDelayMillis;
        this.maxDelayMillis = maxDelayMillis;
    }

    /** Doubles with each attempt, up to the maximum. */
    public long delayFor(int attempt) {
        long delay = baseDelayMillis << Math.min(Math.max(attempt - 1, 0), 20);
        return Math.min(delay, maxDelayMillis);
    }
}

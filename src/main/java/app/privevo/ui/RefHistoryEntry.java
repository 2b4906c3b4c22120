package app.privevo.ui;

/**
 * One referral reward: when it was earned (s), when it is granted (s, 0 = already granted), the
 * referred user, the amount and a description.
 */
public final class RefHistoryEntry {
    public final long timestamp;
    public final long endTime;
    public final String user;
    public final long amount;
    public final String description;

    public RefHistoryEntry(long timestamp, long endTime, String user, long amount, String description) {
        this.timestamp = timestamp;
        this.endTime = endTime;
        this.user = user;
        this.amount = amount;
        this.description = description;
    }
}

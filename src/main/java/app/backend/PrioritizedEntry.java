/*
 * An entry with a priority, creation and expiry times and a key, ordered by priority alone.
 */
package app.backend;

public final class PrioritizedEntry implements Comparable {
    public final int priority;
    public final long createdAt;
    public final long expiresAt;
    public final String key;

    public PrioritizedEntry(int priority, long createdAt, long expiresAt, String key) {
        this.priority = priority;
        this.createdAt = createdAt;
        this.expiresAt = expiresAt;
        this.key = key;
    }

    @Override
    public final int compareTo(Object o) {
        PrioritizedEntry other = (PrioritizedEntry) o;
        // Lower priority sorts first. createdAt, expiresAt and key are ignored, so two entries of
        // equal priority compare as 0.
        return priority < other.priority ? -1 : priority == other.priority ? 0 : 1;
    }
}

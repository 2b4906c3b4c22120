// Stand-in for Glide's Poolable key.
package pool;

public interface CacheKey {
    /** Returns the key to its pool. */
    void offer();
}

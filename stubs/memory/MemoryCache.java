// Stand-in for Glide's LruResourceCache; only its size is kept here.
package memory;

public final class MemoryCache {
    public final int maxSize;

    public MemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }
}

// Stand-in for Glide's DiskCacheStrategy; there is no disk cache here, the strategy only answers what it would cache.
package app.engine;

public class DiskStrategy {
    /** Whether fetched data from this source would be written to the disk cache. */
    public boolean shouldCache(x3.a_2 dataSource) {
        return dataSource == x3.a_2.REMOTE;
    }
}

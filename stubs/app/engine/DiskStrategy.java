// Stand-in for Glide's DiskCacheStrategy; there is no disk cache here, the strategy only answers what it would cache.
package app.engine;

import com.bumptech.glide.load.DataSource;

public class DiskStrategy {
    /** Whether fetched data from this source would be written to the disk cache. */
    public boolean shouldCache(DataSource dataSource) {
        return dataSource == DataSource.REMOTE;
    }
}

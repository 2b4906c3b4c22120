// Stand-in for Glide's DiskCacheStrategy constants.
package app.imagecache;

import app.engine.DiskStrategy;

public final class LoadPolicy extends DiskStrategy {
    /** AUTOMATIC. */
    public static final LoadPolicy STANDARD = new LoadPolicy();
}

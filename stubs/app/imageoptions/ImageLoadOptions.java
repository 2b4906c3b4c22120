// Stand-in for a Glide RequestOptions subclass (renamed).
package app.imageoptions;

import app.engine.DiskStrategy;
import app.imagecache.LoadPolicy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoadOptions extends RequestOptions {
    public LoadPolicy policy;

    /** The library defaults: nothing to change. */
    public BaseRequestOptions withDefaults() {
        return this;
    }

    /** diskCacheStrategy(policy). */
    public BaseRequestOptions withPolicy(LoadPolicy policy) {
        this.policy = policy;
        return diskCacheStrategy(policy);
    }
}

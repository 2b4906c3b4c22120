// Stand-in for Glide's HttpGlideUrlLoader.
package stream;

import cache.ModelCache;
import loader.ModelHandler;

public final class CachedStreamLoader implements ModelHandler {
    public final ModelCache cache;

    public CachedStreamLoader(ModelCache cache) {
        this.cache = cache;
    }
}

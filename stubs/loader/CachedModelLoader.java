// Stand-in for Glide's model loaders that keep a ModelCache (kind picks which one).
package loader;

import cache.ModelCache;

public final class CachedModelLoader implements ModelHandler {
    public final ModelCache cache;
    public final int kind;

    public CachedModelLoader(ModelCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }
}

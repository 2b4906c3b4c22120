// Stand-in for Glide's ModelCache; owner is the loader factory that made it.
package cache;

public final class ModelCache {
    public final Object owner;

    public ModelCache(Object owner) {
        this.owner = owner;
    }

    /** The library's size hint is not needed: nothing is cached here. */
    public ModelCache(Object owner, int size) {
        this(owner);
    }
}

// Stand-in for Glide's key of one source load.
package fetch;

public final class LoadKey {
    public final Object sourceKey;

    public LoadKey(Object sourceKey) {
        this.sourceKey = sourceKey;
    }
}

// Stand-in for Glide's AssetUriLoader.
package loader;

import android.content.res.AssetManager;

public final class AssetLoader implements ModelHandler {
    public final AssetManager assetManager;
    public final AssetFetcherSource factory;

    public AssetLoader(AssetManager assetManager, AssetFetcherSource factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}

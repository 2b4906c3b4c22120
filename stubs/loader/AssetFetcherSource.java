// Stand-in for Glide's AssetUriLoader.AssetFetcherFactory.
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

public interface AssetFetcherSource {
    k_2 buildAssetFetcher(AssetManager assetManager, String assetPath);
}

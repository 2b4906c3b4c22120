// Stand-in for Glide's AssetPathFetcher (obfuscated name; kind picks stream or file descriptor).
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;
import com.bumptech.glide.load.DataSource;

public final class k_2 implements e_2 {
    public final AssetManager assetManager;
    public final String assetPath;
    public final int kind;

    public k_2(AssetManager assetManager, String assetPath, int kind) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
        this.kind = kind;
    }

    @Override
    public DataSource e() {
        return DataSource.LOCAL;
    }
}

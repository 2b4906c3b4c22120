// Stand-in for Glide's ModelLoader.LoadData.
package loader;

import com.bumptech.glide.load.data.e_2;

public final class LoadTask {
    public final Object key;
    public final e_2 fetcher;

    public LoadTask(Object key, e_2 fetcher) {
        this.key = key;
        this.fetcher = fetcher;
    }
}

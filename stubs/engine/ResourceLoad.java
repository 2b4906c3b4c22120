// Stand-in for Glide's DecodeJob as its pool factory builds it.
package engine;

import app.image2.LoadingViewTask;
import pool.InstancePool;

public final class ResourceLoad {
    public final LoadingViewTask decoder;
    public final InstancePool pool;

    public ResourceLoad(LoadingViewTask decoder, InstancePool pool) {
        this.decoder = decoder;
        this.pool = pool;
    }
}

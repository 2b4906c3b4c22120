// Stand-in for Glide's EngineJob (renamed into this package): the executors and listeners one load job uses.
package app.state;

import app.config.StateConfig;
import app.executor.Holder;

public final class ViewState {
    public final Holder diskCacheExecutor;
    public final Holder sourceExecutor;
    public final Holder sourceUnlimitedExecutor;
    public final Holder animationExecutor;
    public final StateStore jobListener;
    public final StateScheduler resourceListener;
    public final StateConfig pool;

    public ViewState(Holder diskCacheExecutor, Holder sourceExecutor, Holder sourceUnlimitedExecutor,
            Holder animationExecutor, StateStore jobListener, StateScheduler resourceListener, StateConfig pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.jobListener = jobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}

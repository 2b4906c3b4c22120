package androidx.appcompat.widget;

/** The seven parts a view state is made from, in constructor order. */
public final class ViewStateParts {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object sourceUnlimitedExecutor;
    public Object animationExecutor;
    public Object jobListener;
    public Object resourceListener;
    public Object pool;
}

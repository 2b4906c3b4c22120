// Stand-in for androidx.core.util.Pools.Pool as the Glide internals use it.
package pool;

public interface InstancePool {
}

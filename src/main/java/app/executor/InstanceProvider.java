package app.executor;

/**
 * Supplies an instance on demand; each call may build a new one.
 */
public interface InstanceProvider {
    Object get();
}

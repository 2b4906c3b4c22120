package app.socket;

/**
 * Hook run before a socket thread is started.
 */
public interface ThreadCallbacks {
    void beforeStart();
}

package app.dispatch;

/**
 * Told that something it watches has changed.
 */
public interface SyncHandler {
    void onChange();
}

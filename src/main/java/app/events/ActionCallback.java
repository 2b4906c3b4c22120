package app.events;

/**
 * Runs one action when asked.
 */
public interface ActionCallback {
    void onAction();
}

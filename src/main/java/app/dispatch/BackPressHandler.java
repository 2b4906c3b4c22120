package app.dispatch;

/**
 * Handles a press of the system Back button.
 */
public interface BackPressHandler {
    void handleBackPressed();
}

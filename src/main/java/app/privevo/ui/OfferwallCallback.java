/*
 * Single-method callback invoked when an offerwall session finishes.
 */
package app.privevo.ui;

public interface OfferwallCallback {
    void onFinished();
}

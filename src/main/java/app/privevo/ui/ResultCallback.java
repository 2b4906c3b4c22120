/*
 * Declares a callback with one method for completion and one that takes a failure message.
 */
package app.privevo.ui;

public interface ResultCallback {
    void onComplete();
    void onFailed(String str);
}

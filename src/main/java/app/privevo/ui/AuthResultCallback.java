package app.privevo.ui;

/**
 * Receives the outcome of an identity check started by AlertDialogBuilder.showAuth.
 */
public interface AuthResultCallback {
    void onResult(AuthStatus status, String details);
}

package app.privevo.ui;

/**
 * The phone verification screen as seen by its request and verification callbacks.
 */
public interface VerifyPhoneHolder {
}

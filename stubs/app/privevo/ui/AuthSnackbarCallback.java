// Stand-in for AndroidX BiometricPrompt.AuthenticationCallback (renamed into app.privevo.ui).
package app.privevo.ui;

public abstract class AuthSnackbarCallback {
}

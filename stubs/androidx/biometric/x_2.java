// Stand-in for AndroidX BiometricViewModel (obfuscated name; not served here): holds the prompt's executor and callback.
package androidx.biometric;

import androidx.lifecycle.ViewModel;

import app.privevo.ui.AuthSnackbarCallback;

import java.util.concurrent.Executor;

public class x_2 extends ViewModel {
    public Executor d;
    public AuthSnackbarCallback e;
}

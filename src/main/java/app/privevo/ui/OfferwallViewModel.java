package app.privevo.ui;

/**
 * Carries only the liveData field, created once with each instance.
 */
public final class OfferwallViewModel extends androidx.lifecycle.ViewModel {

    public final androidx.lifecycle.e0_2 liveData = new androidx.lifecycle.e0_2();
}

/*
 * ViewModel holding a single untyped MutableLiveData, created together with the model.
 */
package app.privevo.ui;

public final class OfferwallViewModel extends androidx.lifecycle.ViewModel {

    public final androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
}

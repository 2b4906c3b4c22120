/*
 * Holds mine data in a single LiveData field for observers.
 */
package app.mine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ManageMineViewModel extends ViewModel {
    public final MutableLiveData mineData = new MutableLiveData();
}

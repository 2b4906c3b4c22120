/*
 * Holds world data for the mines screen in one LiveData field.
 */
package app.mine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MinesViewModel extends ViewModel {
    public final MutableLiveData worldData = new MutableLiveData();

}

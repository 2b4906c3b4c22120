/*
 * Shares mine details, world data and user-facing message strings between the manage-mine screen
 * and the response callbacks that post to it.
 */
package app.mine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MineDataViewModel extends ViewModel {
    public final MutableLiveData mineData = new MutableLiveData();
    public final MutableLiveData worldData = new MutableLiveData();
    public final MutableLiveData messages = new MutableLiveData();
}

package app.mine;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the "Your Mines" screen. miningLive carries (total mined, list of MineState);
 * resultLive carries (mined, claimed) after a claim and is also reached as miningStats.
 */
public final class MiningViewModel extends ViewModel {
    public final MutableLiveData miningLive = new MutableLiveData();
    public final MutableLiveData resultLive = new MutableLiveData();
    public final MutableLiveData miningStats = resultLive;
}

package app.privevo.ui;

import androidx.lifecycle.MutableLiveData;

/**
 * Carries the live status of one withdrawal coin.
 */
public final class LiveDataHolder {
    public final MutableLiveData liveData = new MutableLiveData();
}

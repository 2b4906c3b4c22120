// Stand-in for AndroidX ActivityResultRegistry (not served here).
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class ActivityResultRegistry {
    public final Map<Integer, String> rcToKey = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, CallbackAndContract> keyToCallback = new HashMap<>();
    /** Parsed results waiting for a callback. */
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    /** Raw results waiting for a callback. */
    public final Bundle pendingResults = new Bundle();

    /** Delivers a result to the callback registered for its request code; false when none is. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) return false;
        CallbackAndContract callbackAndContract = keyToCallback.get(key);
        if (callbackAndContract != null && callbackAndContract.callback != null && launchedKeys.remove(key)) {
            callbackAndContract.callback.onActivityResult(data);
        } else {
            parsedPendingResults.remove(key);
            pendingResults.putParcelable(key, data);
        }
        return true;
    }

    /** A registered callback and its contract. */
    public static final class CallbackAndContract {
        public final ActivityResultCallback callback;
        public final Object contract;

        public CallbackAndContract(ActivityResultCallback callback, Object contract) {
            this.callback = callback;
            this.contract = contract;
        }
    }
}

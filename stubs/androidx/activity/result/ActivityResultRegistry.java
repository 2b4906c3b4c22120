// Stand-in for AndroidX ActivityResultRegistry (not served here).
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import d.e_2;

public abstract class ActivityResultRegistry {
    public final Map<Integer, String> rcToKey = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, e_2> keyToCallback = new HashMap<>();
    /** Parsed results waiting for a callback. */
    public final Map<String, Object> parsedPendingResults = new HashMap<>();
    /** Raw results waiting for a callback. */
    public final Bundle pendingResults = new Bundle();

    /** Delivers a result to the callback registered for its request code; false when none is. */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = rcToKey.get(requestCode);
        if (key == null) return false;
        e_2 callbackAndContract = keyToCallback.get(key);
        if (callbackAndContract != null && callbackAndContract.a != null && launchedKeys.remove(key)) {
            callbackAndContract.a.onActivityResult(data);
        } else {
            parsedPendingResults.remove(key);
            pendingResults.putParcelable(key, data);
        }
        return true;
    }
}

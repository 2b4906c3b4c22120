// Stand-in for AndroidX ActivityResultRegistry (renamed). a = request code to key, d = keys of
// launched requests, e = key to callback and contract, f = parsed results waiting for a callback,
// g = raw results waiting for a callback.
package d;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class i_2 {
    public final Map<Integer, String> a = new HashMap<>();
    public final ArrayList<String> d = new ArrayList<>();
    public final Map<String, e_2> e = new HashMap<>();
    public final Map<String, Object> f = new HashMap<>();
    public final Bundle g = new Bundle();

    /** Delivers a result to the callback registered for its request code; false when none is. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = a.get(requestCode);
        if (key == null) return false;
        e_2 callbackAndContract = e.get(key);
        if (callbackAndContract != null && callbackAndContract.a != null && d.remove(key)) {
            callbackAndContract.a.onActivityResult(data);
        } else {
            f.remove(key);
            g.putParcelable(key, data);
        }
        return true;
    }
}

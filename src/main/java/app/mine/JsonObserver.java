/*
 * LiveData observer for JSON objects. Mode 0 and any other mode both cast the value to JSONObject
 * and read a static flag from GameFragment or WorldFragment, with no other effect. A value that is
 * not a JSONObject throws ClassCastException.
 */
package app.mine;

import com.dorvefen.privevo.game.GameFragment;
import com.dorvefen.privevo.game.WorldFragment;

import org.json.JSONObject;

public final class JsonObserver implements androidx.lifecycle.Observer {

    public final int mode;

    public JsonObserver(int mode) {
        this.mode = mode;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                JSONObject json = (JSONObject) obj;
                int flag = GameFragment.FLAG_NONE;
                return;
            }
            default: {
                JSONObject json = (JSONObject) obj;
                int flag = WorldFragment.defaultWorld;
                return;
            }
        }
    }
}

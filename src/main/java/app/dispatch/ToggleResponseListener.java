package app.dispatch;

import android.view.View;
import android.widget.Toast;

import app.api.LoginListener;
import com.dorvefen.privevo.views.CustomSwitchPreference;
import net.RequestError;

import org.json.JSONObject;

/**
 * Outcome of a settings switch sent to the server. On success the switch keeps the requested
 * state; on failure it goes back to the old one with a toast. Either way the spinner makes way for
 * the switch again.
 */
public final class ToggleResponseListener implements LoginListener {
    public final CustomSwitchPreference preference;
    public final boolean newState;

    public ToggleResponseListener(CustomSwitchPreference preference, boolean newState) {
        this.preference = preference;
        this.newState = newState;
    }

    @Override
    public final void onResponse(JSONObject json) {
        preference.B(newState);
        finish(newState);
    }

    @Override
    public final void onFailure2(String error) {
        fail();
    }

    @Override
    public final void onError2(RequestError error) {
        fail();
    }

    private void fail() {
        finish(!newState);
        Toast.makeText(preference.a, "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
    }

    private void finish(boolean state) {
        preference.pendingState = state;
        preference.updating = false;
        if (preference.switchView != null) {
            preference.switchView.setChecked(state);
            preference.switchView.setVisibility(View.VISIBLE);
        }
        if (preference.progressBar != null) {
            preference.progressBar.setVisibility(View.GONE);
        }
    }
}

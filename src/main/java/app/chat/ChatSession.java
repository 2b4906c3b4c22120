package app.chat;

import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.dorvefen.privevo.SettingsFragment;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResponse;
import app.backend.BackendResponseHandler;
import app.backend.FallbackData;
import app.network.BackendError;
import app.privevo.ui.PreferencesStore;
import app.util.BitmapUtils;

/**
 * Kind 6 only holds the chat row, its bottom sheet and its message until the "extendeduserinfo"
 * answer arrives. Kind 4 listens to the "notification" switch of the settings screen: holder is
 * the SettingsFragment, dialog the PreferencesStore and message the chat notification switch.
 * Kind 7 ends a request of the Playtime SDK: holder is the BackendResponseHandler of its answer.
 */
public final class ChatSession implements Preference.OnPreferenceChangeListener {
    public final Object holder;
    public final Object dialog;
    public final Object message;
    public final int kind;

    public ChatSession(Object holder, Object dialog, Object message, int kind) {
        this.holder = holder;
        this.dialog = dialog;
        this.message = message;
        this.kind = kind;
    }

    /**
     * Turning notifications on without the system permission opens the app's settings page and
     * keeps the switch off; SettingsFragment.onActivityResult (request 1) applies the outcome.
     */
    @Override
    public final boolean onPreferenceChange(Serializable value) {
        if (this.kind != 4) {
            return true;
        }
        SettingsFragment fragment = (SettingsFragment) this.holder;
        PreferencesStore prefs = (PreferencesStore) this.dialog;
        SwitchPreference chatSwitch = (SwitchPreference) this.message;
        boolean enabled = (Boolean) value;
        if (enabled && !SettingsFragment.hasNotificationPermission(fragment.getContext())) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
            fragment.startActivityForResult(intent, 1);
            return false;
        }
        prefs.putInt2(enabled ? 1 : 0, "notif");
        // The chat switch can only be used while notifications are on.
        chatSwitch.v(enabled);
        if (enabled) {
            BitmapUtils.scheduleReminders(Integer.parseInt(prefs.getString("rid", "0")));
        } else {
            chatSwitch.B(false);
            BitmapUtils.cancelReminders();
        }
        return true;
    }

    /**
     * The end of a retried SDK request (kind 7): a failed status goes to the handler's onError,
     * an answer to onJsonObject, onJsonArray or onString by its shape.
     */
    public final void onResponse(ApiResponse response, FallbackData fallbackData) {
        if (this.kind != 7) {
            return;
        }
        BackendResponseHandler handler = (BackendResponseHandler) this.holder;
        String body = response.body == null ? "" : response.body.trim();
        if (!response.isSuccessful()) {
            handler.onError(new BackendError(response.code, "HTTP " + response.code, response.body, null));
            return;
        }
        try {
            if (body.startsWith("{")) {
                handler.onJsonObject(new JSONObject(body));
            } else if (body.startsWith("[")) {
                handler.onJsonArray(new JSONArray(body));
            } else {
                handler.onString(body);
            }
        } catch (JSONException e) {
            handler.onError(new BackendError(response.code, "Malformed answer", response.body, e));
        }
    }
}

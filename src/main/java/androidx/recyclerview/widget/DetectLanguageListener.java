package androidx.recyclerview.widget;

import android.widget.Toast;

import app.api.LoginListener;
import net.RequestError;

import com.dorvefen.privevo.chat.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to "detect_language" for one chat message: the detected language is sent back over the
 * chat socket as a translate link for that message.
 */
public final class DetectLanguageListener implements LoginListener {
    public final ChatFragment fragment;
    public final long msgId;

    public DetectLanguageListener(ChatFragment fragment, long msgId) {
        this.fragment = fragment;
        this.msgId = msgId;
    }

    @Override
    public final void onError2(RequestError error) {
        if (this.fragment.getContext() != null) {
            Toast.makeText(this.fragment.getContext(), "Translation failed, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure2(String str) {
        if (this.fragment.getContext() != null) {
            Toast.makeText(this.fragment.getContext(), "Translation failed: " + str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(JSONObject json) throws JSONException {
        this.fragment.sendTranslateLink(json.getString("lang"), this.msgId);
    }
}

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
public final class c_2 implements LoginListener {
    public final ChatFragment a;
    public final long b;

    public c_2(ChatFragment fragment, long msgId) {
        this.a = fragment;
        this.b = msgId;
    }

    @Override
    public final void onError2(RequestError error) {
        if (this.a.getContext() != null) {
            Toast.makeText(this.a.getContext(), "Translation failed, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFailure2(String str) {
        if (this.a.getContext() != null) {
            Toast.makeText(this.a.getContext(), "Translation failed: " + str, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(JSONObject json) throws JSONException {
        this.a.sendTranslateLink(json.getString("lang"), this.b);
    }
}

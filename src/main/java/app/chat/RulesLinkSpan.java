/*
 * Clickable span whose behaviour depends on kind. Kind 0, created by ChatWelcomeTask, sets the
 * shared rules flag and asks the server for the rules through the fragment's dispatcher; any other
 * kind treats the payload as a Runnable and runs it.
 */
package app.chat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorvefen.privevo.chat.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class RulesLinkSpan extends ClickableSpan {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public RulesLinkSpan(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View widget) {
        int k = this.kind;
        Object o = this.owner;
        Object p = this.payload;

        switch (k) {
            case 0: {
                // The casts depend on kind: kind 0 needs a boolean[] payload and a ChatWelcomeTask
                // owner, other kinds need a Runnable payload, and any mismatch throws
                // ClassCastException.
                boolean[] ok = (boolean[]) p;
                ok[0] = true;

                ChatFragment chatFragment = (ChatFragment) ((ChatWelcomeTask) o).owner.host;

                JSONObject msg = new JSONObject();
                try {
                    msg.put("type", "rules");
                    chatFragment.dispatcher.sendMessage(msg);
                } catch (JSONException ignored) {
                }
                break;
            }
            default: {
                Runnable r = (Runnable) p;
                r.run();
                break;
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        switch (this.kind) {
            case 0: {
                super.updateDrawState(ds);
                // Only kind 0 asks for the underline explicitly.
                ds.setUnderlineText(true);
                break;
            }
            default: {
                super.updateDrawState(ds);
                break;
            }
        }
    }
}

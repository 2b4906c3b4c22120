/*
 * Click handler whose kind picks one of three actions on ChatFragment. Kind 0 toggles the commands
 * panel, kind 1 sends a "gotoend" request through the fragment's dispatcher, and any other kind
 * closes the reply bar and clears the reply state.
 */
package app.chat;

import android.view.View;

import com.dorvefen.privevo.chat.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatClickListener implements View.OnClickListener {
    public final int kind;

    public final ChatFragment fragment;

    public ChatClickListener(ChatFragment fragment, int kind) {
        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                if (fragment.commandsLayout.getVisibility() == View.GONE) {
                    fragment.commandsLayout.setVisibility(View.VISIBLE);

                    // While pendingMessages is null, opening the panel shows a spinner and sends a
                    // "commands" request. Once pendingMessages is set, opening the panel shows the
                    // command view directly.
                    if (fragment.pendingMessages == null) {
                        fragment.commandsProgressBar.setVisibility(View.VISIBLE);
                        fragment.commandsView.setVisibility(View.GONE);

                        JSONObject data = new JSONObject();
                        try {
                            data.put("type", "commands");
                            fragment.dispatcher.sendMessage(data);
                        } catch (JSONException ignored) {
                        }

                        return;
                    }

                    fragment.commandsProgressBar.setVisibility(View.GONE);
                    fragment.commandsView.setVisibility(View.VISIBLE);
                } else
                    fragment.commandsLayout.setVisibility(View.GONE);

                return;
            }
            case 1: {
                JSONObject data = new JSONObject();
                try {
                    data.put("type", "gotoend");
                    fragment.dispatcher.sendMessage(data);
                } catch (JSONException ignored) {
                }

                return;
            }
            default: {
                fragment.replyEditLayout.setVisibility(View.GONE);
                // The message text is cleared only when a lastReadId was set, with zero standing
                // for none. lastMsgId is reset in either case.
                if (fragment.lastReadId != 0) {
                    fragment.lastReadId = 0;
                    fragment.messageEditText.getText().clear();
                }
                fragment.lastMsgId = 0;
            }
        }
    }
}

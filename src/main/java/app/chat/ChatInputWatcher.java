/*
 * Swaps the chat input's action buttons as the user types: an empty field shows the commands
 * button, while any text shows the send button and also hides the commands panel.
 */
package app.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dorvefen.privevo.chat.ChatFragment;

public final class ChatInputWatcher implements TextWatcher {
    public final ChatFragment chatFragment;

    public ChatInputWatcher(ChatFragment fragment) {
        this.chatFragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        s.toString();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();

        // This runs on every change, including setText, so clearing the field by any means brings
        // the commands button back; the commands panel itself is not reopened here.
        if (text.isEmpty()) {
            chatFragment.commandsButton.setVisibility(View.VISIBLE);
            chatFragment.sendButton.setVisibility(View.GONE);
        } else {
            chatFragment.commandsButton.setVisibility(View.GONE);
            chatFragment.sendButton.setVisibility(View.VISIBLE);
            chatFragment.commandsLayout.setVisibility(View.GONE);
        }
    }
}

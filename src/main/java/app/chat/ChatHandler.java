/*
 * Handler tied to a ChatFragment that carries a message, its view holder and a list position as
 * mutable fields, with a DispatchRunnable of kind 3 built around this instance.
 */
package app.chat;

import android.os.Handler;

import com.dorvefen.privevo.chat.ChatFragment;

import obroro.ui.handlers.DispatchRunnable;

public final class ChatHandler extends Handler {
    public final DispatchRunnable callback = new DispatchRunnable(this, 3);
    public final ChatFragment fragment;

    public ChatMessage message;
    public ChatItemViewHolder holder;
    public int position;

    public ChatHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }
}

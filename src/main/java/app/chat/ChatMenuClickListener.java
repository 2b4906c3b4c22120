/*
 * Runs one action from a message's bottom-sheet menu, chosen by mode, and every branch first
 * dismisses the dialog. Mode 0 prepares a reply and any mode other than 0 or 1 prepares an edit;
 * both fill the fragment's reply bar from the holder's views and set the lastMsgId and lastReadId
 * pair. Mode 1 sends the message again through the fragment's dispatcher.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import com.dorvefen.privevo.chat.ChatFragment;

import app.dispatch.p0_2;

import org.json.JSONObject;

public final class ChatMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final ChatFragment fragment;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final ChatItemViewHolder holder;
    public final ChatMessage message;

    public ChatMenuClickListener(ChatFragment fragment, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, ChatItemViewHolder chatItemViewHolder, ChatMessage chatMessage, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = bottomSheetDialog;
        this.holder = chatItemViewHolder;
        this.message = chatMessage;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ChatMessage message = this.message;
        ChatItemViewHolder holder = this.holder;
        p0_2 dialog = this.dialog;
        ChatFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                dialog.dismiss();
                fragment.replyEditLayout.setVisibility(View.VISIBLE);
                fragment.replyEditName.setText(holder.name.getText());
                fragment.replyEditName.setTextColor(holder.name.getTextColors().getDefaultColor());
                fragment.replyEditContent.setText(holder.content.getText());
                // A reply keeps its target in lastMsgId and zeroes lastReadId; the edit branch
                // does the reverse, so each action clears the other id.
                fragment.lastMsgId = message.msgId;
                fragment.lastReadId = 0L;
                return;
            case 1:
                dialog.dismiss();
                // The status views switch before sending; any exception while building or sending
                // switches them back to show the error.
                holder.statusError.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                JSONObject jSONObject = new JSONObject();
                try {
                    PrivonorSemaphore semaphore = message.semaphore;
                    if (semaphore != null) {
                        // The reply id is taken from the semaphore's expiryTime and is sent only
                        // when a semaphore is present.
                        jSONObject.put("replyid", semaphore.expiryTime);
                    }
                    jSONObject.put("type", "msg");
                    jSONObject.put("msg", message.content);
                    jSONObject.put("uuid", message.tag);
                    fragment.dispatcher.sendMessage(jSONObject);
                } catch (Exception exc) {
                    holder.status.setVisibility(View.GONE);
                    holder.statusError.setVisibility(View.VISIBLE);
                }
                return;
            default:
                dialog.dismiss();
                fragment.replyEditLayout.setVisibility(View.VISIBLE);
                fragment.replyEditName.setText("Edit");
                fragment.replyEditName.setTextColor(holder.name.getTextColors().getDefaultColor());
                TextView replyEditContent = fragment.replyEditContent;
                TextView content = holder.content;
                replyEditContent.setText(content.getText());
                fragment.lastReadId = message.msgId;
                fragment.lastMsgId = 0L;
                // Unlike a reply, an edit also copies the current text into the input box.
                fragment.messageEditText.setText(content.getText());
                return;
        }
    }
}

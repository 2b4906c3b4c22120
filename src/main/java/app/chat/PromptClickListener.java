/*
 * Click handler for a command row built from a TextPair: kind 0 shows the pair's label in a
 * dialog, and any other kind copies the pair's text into the chat's message box. The copy is
 * refused with a toast while the chat is muted or while the box already holds text.
 */
package app.chat;

import android.view.View;
import android.widget.Toast;

import com.dorvefen.privevo.chat.ChatFragment;

import app.privevo.ui.AlertDialogBuilder;

public final class PromptClickListener implements View.OnClickListener {
    public final int kind;
	public final CommandViewHolder owner;
    public final TextPair item;
    
    public PromptClickListener(final CommandViewHolder owner, final TextPair item, final int kind) {
		this.kind = kind;
        this.owner = owner;
        this.item = item;
	}
    
    @Override
	public final void onClick(final View view) {
        final int kind = this.kind;
        final CommandViewHolder holder = this.owner;
        final TextPair item = this.item;
        switch (kind) {
            case 0: {
                final AlertDialogBuilder builder = new AlertDialogBuilder(((ChatFragment)holder.adapter.host).getActivity());
                builder.setMessage(item.label);
                builder.show();
                break;
            }
            default: {
		        // mutedUntil is compared in whole seconds; with mutedUntil 1000, a click at 999 s
		        // shows "Muted", and a click at 1000 s goes on.
		        final long unixTime = System.currentTimeMillis() / 1000L;
		        if (unixTime < ((ChatFragment)holder.adapter.host).mutedUntil) {
		            Toast.makeText(holder.view.getContext(), (CharSequence)"Muted", Toast.LENGTH_SHORT).show();
		        }
		        else if (((ChatFragment)holder.adapter.host).messageEditText.getText().toString().isEmpty()) {
		            final ChatFragment f = (ChatFragment)holder.adapter.host;
		            f.messageEditText.setText((CharSequence)item.text);
		            // Puts the cursor after the inserted text, then closes the commands panel.
		            f.messageEditText.setSelection(item.text.length());
		            f.commandsLayout.setVisibility(View.GONE);
		        }
		        else {
		            Toast.makeText(holder.view.getContext(), (CharSequence)"Clear your message", Toast.LENGTH_SHORT).show();
		        }
                break;
            }
        }
	}
}

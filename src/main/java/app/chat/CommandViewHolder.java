/*
 * Binds one command row from the adapter's TextPair items: it shows the command text and its label
 * as the description. It also attaches PromptClickListeners with code 0 for the info area and code
 * 1 for the row.
 */
package app.chat;

import android.view.View;
import android.widget.TextView;

import app.privevo.ui.MultiTypeAdapter;

import com.dorvefen.privevo.R;

import app.base.BaseViewHolder;

public final class CommandViewHolder extends BaseViewHolder {
  public final TextView commandText;
  public final TextView descriptionText;
  public final View commandInfoView;
  public final View messageLayout;
  public final MultiTypeAdapter adapter;

  public CommandViewHolder(MultiTypeAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    commandText = itemView.findViewById(R.id.text_command);
    descriptionText = itemView.findViewById(R.id.text_description);
    commandInfoView = itemView.findViewById(R.id.command_info);
    messageLayout = itemView.findViewById(R.id.msg_layout);
    itemView.findViewById(R.id.chat_commands_progressbar);
  }

  @Override
  public void bind(int i) {
    // Positions bound here must hold TextPair entries. Each bind sets new listeners, replacing
    // those from an earlier item when the holder is reused.
    TextPair cmd = (TextPair) adapter.items.get(i);
    commandInfoView.setOnClickListener(new PromptClickListener(this, cmd, 0));
    messageLayout.setOnClickListener(new PromptClickListener(this, cmd, 1));
    descriptionText.setText(cmd.label);
    commandText.setText(cmd.text);
  }
}

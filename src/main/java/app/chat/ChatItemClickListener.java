/*
 * Handles taps on the parts of a chat row, and the action code given at construction picks what a
 * tap does. Code 0 jumps to the message this one replies to. It scrolls to that message or flashes
 * it if it is already loaded, and otherwise asks the fragment to load messages around it. Code 1
 * shows the sender either in a bottom sheet, filled by an "extendeduserinfo" request over the
 * fragment's dispatcher, or in a ProfileFragment pushed onto the back stack. Every other code
 * opens the message's url.
 */
package app.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import app.profile.ProfileFragment;

import app.chat.ChatSession;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.chat.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChatItemClickListener implements View.OnClickListener {
  /**
   * 0 means jump to the replied-to message, 1 means show the sender, and any other value opens
   * message.url.
   */
  public final int action;
  public final ChatItemViewHolder owner;
  public final ChatMessage message;

  public ChatItemClickListener(ChatItemViewHolder owner, ChatMessage message, int action) {
    this.action = action;
    this.owner = owner;
    this.message = message;
  }

  @Override
  public void onClick(View v) {
    final int action = this.action;
    final ChatMessage message = this.message;
    final ChatItemViewHolder owner = this.owner;
    switch (action) {
      case 0:
        {
          // Jump to the message this one replies to, loading it if it is not in the list.
          ChatFragment chatFragment = owner.adapter.fragment;
          // The id of the replied-to message is read from the semaphore's expiryTime. A value of 0
          // means there is no reply target, and the branch returns without doing anything.
          long replyId = message.semaphore.expiryTime;
          if (replyId != 0L) {
            // This is a linear scan of the adapter's items. Only ChatMessage entries are compared
            // by msgId, other item kinds are skipped, and the first match wins.
            for (int i = 0; i < chatFragment.adapter.items.size(); ++i) {
              ChatItem current = (ChatItem) chatFragment.adapter.items.get(i);
              if (current instanceof ChatMessage) {
                ChatMessage currMessage = (ChatMessage) current;
                if (currMessage.msgId == replyId) {
                  // selectedPosition is set before the range check, and the check compares it
                  // against the two values taken from the layout manager.
                  chatFragment.selectedPosition = i;
                  int first = chatFragment.layoutManager.T0();
                  int last = chatFragment.layoutManager.U0();
                  // If the index lies between the two bounds, inclusive, the row is flashed in
                  // place; otherwise l0 is called on the list with the index. For example, with
                  // bounds 10..20 a match at 15 is flashed, while a match at 40 takes the l0 path.
                  if (chatFragment.selectedPosition >= first
                      && chatFragment.selectedPosition <= last) {
                    chatFragment.flashItem(i);
                  } else {
                    chatFragment.messagesView.l0(i);
                  }
                  // The newest-messages button is made visible on both the in-list path and the
                  // loading path.
                  chatFragment.newestMsgsButton.setVisibility(View.VISIBLE);
                  return;
                }
              }
            }
            // When the target is not among the loaded items, the loading state is shown and the
            // wanted id is stored in requestId. Then a request is sent with that id and the chat
            // state's expiryTime.
            chatFragment.showLoading();
            chatFragment.requestId = replyId;
            chatFragment.sendMsgsRequest(0, replyId, chatFragment.chatState.expiryTime);
            chatFragment.newestMsgsButton.setVisibility(View.VISIBLE);
            return;
          }
          chatFragment.getClass();
          return;
        }
      case 1:
        {
          ChatFragment fragment = owner.adapter.fragment;
          // An unreadCount of exactly 3 selects the in-place bottom sheet; any other value opens
          // the profile screen.
          if (fragment.unreadCount == 3) {
            BottomSheetDialog dialog = new BottomSheetDialog(v.getContext());
            dialog.setContentView(R.layout.fragment_chat_bottom_view_userinfo);
            dialog.setCanceledOnTouchOutside(true);
            // The sheet copies the row's avatar background, avatar text and text colour, prefixes
            // the username with "@", and makes its progress bar visible.
            dialog.findViewById(R.id.avatar).setBackground(owner.avatar.getBackground());
            ((TextView) dialog.findViewById(R.id.avatar_text)).setText(owner.avatarText.getText());
            ((TextView) dialog.findViewById(R.id.avatar_text))
                .setTextColor(owner.avatarText.getCurrentTextColor());
            ((TextView) dialog.findViewById(R.id.username))
                .setText("@" + message.username);
            dialog.findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
            long msgId = message.msgId;
            // A ChatSession with code 6 wraps the holder, the sheet and the message. It is
            // assigned as the fragment's socketSession before the request is sent.
            ChatSession waitAnswer =
                new ChatSession(owner, dialog, message, 6);
            JSONObject msg = new JSONObject();
            try {
              fragment.socketSession = waitAnswer;
              // The request is {"type":"extendeduserinfo","msgid":<msgId>}. If put throws,
              // sendMessage is skipped, but the sheet is still shown.
              msg.put("type", "extendeduserinfo");
              msg.put("msgid", msgId);
              fragment.dispatcher.sendMessage(msg);
            } catch (JSONException ignored) {

            }
            dialog.show();
          } else {
            // The sender's userId goes into the arguments under "userid". ProfileFragment is added
            // into frame_layout and recorded on the back stack as "profile_fragment", so Back
            // returns to the chat.
            Bundle bundle = new Bundle();
            bundle.putInt("userid", message.userId);
            FragmentManager chatFragmentFragmentManger =
                fragment.getActivity().getSupportFragmentManager();
            ProfileFragment profileFragment = new ProfileFragment();
            profileFragment.setArguments(bundle);
            chatFragmentFragmentManger.getClass();
            BackStackRecord chatFragmentTransaction =
                new BackStackRecord(chatFragmentFragmentManger);
            chatFragmentTransaction.doAddOp(R.id.frame_layout, profileFragment, null, 1);
            chatFragmentTransaction.addToBackStack("profile_fragment");
            // commitInternal(false) behaves like commit(), so state loss is not allowed.
            chatFragmentTransaction.commitInternal(false);
          }

          return;
        }
      default:
        {
          owner.getClass();
          // Any action other than 0 or 1 opens message.url with ACTION_VIEW, started from the chat
          // fragment.
          Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(message.url));
          owner.adapter.fragment.startActivity(urlIntent);
          return;
        }
    }
  }
}

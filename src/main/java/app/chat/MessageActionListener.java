/*
 * Click handler for a chat message's action sheet, where the action number picks delete, report,
 * mute, unmute or translate. Server requests are JSON objects with a "type" field sent through the
 * fragment's dispatcher, and muting goes through sendMuteRequest. Choosing mute replaces the
 * sheet's content with a reason list whose buttons get new instances of this listener with actions
 * 4 to 7 and the same dialog, so each reason can dismiss it.
 */
package app.chat;

import android.view.View;
import android.widget.Toast;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.chat.ChatFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.privevo.ui.ActionClickListener;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.Utils;

public final class MessageActionListener implements View.OnClickListener {
    public final int actionType;
    public final ChatFragment chatFragment;
    public final ChatMessage message;
    public final BottomSheetDialog dialog;

    public MessageActionListener(ChatFragment fragment, ChatMessage message, BottomSheetDialog dialog, int type) {
        this.actionType = type;
        this.chatFragment = fragment;
        this.message = message;
        this.dialog = dialog;
    }

    /**
     * This holds the same state as the constructor above; only the order of the dialog and message
     * arguments differs.
     */
    public MessageActionListener(ChatFragment fragment, BottomSheetDialog dialog, ChatMessage message, int type) {
        this.actionType = type;
        this.chatFragment = fragment;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public final void onClick(View v) {
        ChatFragment cf = chatFragment;
        ChatMessage msg = message;
        BottomSheetDialog dlg = dialog;

        switch (actionType) {
            case 0: { // Delete message
                dlg.dismiss();

                // msgId 0 marks a message with no server id, so it is found among type 1 items by
                // tag, and its stored pending copy is deleted too.
                if (msg.msgId == 0) {
                    // Not yet sent: remove it locally
                    for (int i = 0; i < cf.adapter.items.size(); i++) {
                        ChatItem item = (ChatItem) cf.adapter.items.get(i);
                        if (item.type == 1) {
                            ChatMessage m = (ChatMessage) item;
                            if (m.tag.equals(msg.tag)) {
                                cf.adapter.removeItem(i);
                                break;
                            }
                        }
                    }
                    ChatRepository repo = new ChatRepository(cf.getContext());
                    repo.deletePending(msg.tag);
                } else {
                    JSONObject json = new JSONObject();
                    // If building the JSON throws, nothing is sent and the error is dropped.
                    try {
                        json.put("type", "delmsg");
                        // Wrapped as a one-element "ids" array. The row is not removed here; only
                        // the request is sent.
                        JSONArray ids = new JSONArray();
                        ids.put(msg.msgId);
                        json.put("ids", ids);
                        cf.dispatcher.sendMessage(json);
                    } catch (JSONException e) {}
                }
                break;
            }

            case 1: { // Report message
                JSONObject report = new JSONObject();
                try {
                    report.put("type", "reportmsg");
                    report.put("id", msg.msgId);
                    cf.dispatcher.sendMessage(report);
                } catch (JSONException e) {}

                // The toast and dismissal happen even if the report could not be built.
                Toast.makeText(v.getContext(), "Thank you for reporting this message", Toast.LENGTH_SHORT).show();
                dlg.dismiss();
                break;
            }

            case 2: { // Mute/Unmute
                // The mute state comes from a bit of msg.level; when it is set, this click unmutes
                // at once by passing 0 as the first argument.
                boolean isMuted = (msg.level & Utils.passThroughCode(1)) != 0;

                if (isMuted) {
                    cf.sendMuteRequest(0, msg.msgId);
                    dlg.dismiss();
                } else {
                    // The same dialog is reused. Its content becomes the reason list, and it stays
                    // open until a reason is picked or the user taps outside.
                    dlg.setContentView(R.layout.fragment_chat_bottom_view_mute);
                    dlg.setCanceledOnTouchOutside(true);
                    View referral = dlg.findViewById(R.id.button_referral_layout);
                    View spam = dlg.findViewById(R.id.button_spam_layout);
                    View advertising = dlg.findViewById(R.id.button_advertising_layout);
                    View language = dlg.findViewById(R.id.button_language_layout);

                    // Each reason gives sendMuteRequest a different first argument: action 4 sends
                    // 3, 5 sends 7, 6 sends 30, and the default branch sends 365.
                    referral.setOnClickListener(new MessageActionListener(cf, msg, dlg, 4));
                    spam.setOnClickListener(new MessageActionListener(cf, msg, dlg, 5));
                    advertising.setOnClickListener(new MessageActionListener(cf, msg, dlg, 6));
                    language.setOnClickListener(new MessageActionListener(cf, msg, dlg, 7));
                }
                break;
            }

            case 3: { // Translate
                AlertDialogBuilder adb = new AlertDialogBuilder(cf.getActivity());
                adb.setMessage("You will send this user a link to Google Translate with prepared text");
                // This dialog only asks for confirmation; the work is left to ActionClickListener
                // kind 2, which also gets the sheet dialog.
                adb.setPositiveButton("Do it!", new ActionClickListener(cf, adb, dlg, msg, 2));
                adb.show();
                break;
            }

            case 4: // Mute referral
                cf.sendMuteRequest(3, msg.msgId);
                dlg.dismiss();
                break;

            case 5: // Mute spam
                cf.sendMuteRequest(7, msg.msgId);
                dlg.dismiss();
                break;

            case 6: // Mute advertising
                cf.sendMuteRequest(30, msg.msgId);
                dlg.dismiss();
                break;

            // Any action number not matched above, not only 7, ends up here.
            default: // Mute language
                cf.sendMuteRequest(365, msg.msgId);
                dlg.dismiss();
                break;
        }
    }
}

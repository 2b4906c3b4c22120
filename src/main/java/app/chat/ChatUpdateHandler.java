/*
 * Handles live chat pushes for a ChatFragment in two modes. Mode 0 does anything only while
 * isVisibleToUser is false and the event is for the fragment's channel. A message carrying 'appr'
 * confirms an item the user sent, matched by its tag, while any other message from a user other
 * than the local 'rid' is handed to a MessageAppender posted on messagesView. Any other mode posts
 * ChatRulesTask code 24 on rootLayout with the raw object and the preferences.
 */
package app.chat;

import android.view.View;

import app.privevo.ui.PreferencesStore;

import com.dorvefen.privevo.chat.ChatFragment;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChatUpdateHandler implements JsonHandler {
    public final int mode;
    public final ChatFragment fragment;
    public final PreferencesStore prefs;

    public ChatUpdateHandler(ChatFragment fragment, PreferencesStore preferencesStore, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.prefs = preferencesStore;
    }

    @Override
    public final void handle(JSONObject jSONObject) {
        int mode = this.mode;
        PreferencesStore preferencesStore = this.prefs;
        ChatFragment chatFragment = this.fragment;
        switch (mode) {
            case 0:
                if (!chatFragment.isVisibleToUser) {
                    String obj2 = "0";
                    int i2 = Integer.parseInt(preferencesStore.getString("rid", "0"));
                    try {
                        // A missing 'ch' compares "0" with the channel uuid, and 'i' is required
                        // on both paths.
                        if ((jSONObject.has("ch") ? jSONObject.getString("ch") : obj2).equals(chatFragment.chatState.uuid)) {
                            long j = jSONObject.getLong("i");
                            // Only the presence of 'appr' is checked, not its value.
                            if (jSONObject.has("appr")) {
                                String uuid = jSONObject.getString("uuid");
                                String username = jSONObject.getString("r");
                                // Here 'tn' is optional and null means the item keeps its name;
                                // the other path defaults it to empty instead.
                                String name = jSONObject.has("tn") ? jSONObject.getString("tn") : null;
                                String mention = jSONObject.getString("v");
                                int flags = jSONObject.getInt("l");
                                // The list belongs to the UI thread, so it is scanned there.
                                chatFragment.messagesView.post(() -> {
                                // Each item whose tag matches gets the server id and loses its
                                // tag, so a repeated acknowledgement cannot match it again. The
                                // notifier runs directly because this code already runs on the
                                // view's thread. The pending copy stored under the uuid is then
                                // deleted.
                                for (int i3 = 0; i3 < chatFragment.adapter.items.size(); i3++) {
                                    ChatItem chatItem = (ChatItem) chatFragment.adapter.items.get(i3);
                                    if (chatItem.type == 1) {
                                        ChatMessage chatMessage = (ChatMessage) chatItem;
                                        if (chatMessage.tag.equals(uuid)) {
                                            chatMessage.msgId = j;
                                            chatMessage.tag = "";
                                            chatMessage.username = username;
                                            if (name != null) {
                                                chatMessage.name = name;
                                            }
                                            chatMessage.mention = mention;
                                            chatMessage.flags = flags;
                                            chatMessage.kind = 1;
                                            new ItemChangedNotifier(chatFragment, i3, 1).run();
                                            new ChatRepository(chatFragment.getContext()).deletePending(uuid);
                                        }
                                    }
                                }
                                });
                            } else {
                                int i3 = jSONObject.getInt("u");
                                // Messages whose sender id equals the local 'rid' are skipped.
                                if (i3 != i2) {
                                    String obj = jSONObject.has("n") ? jSONObject.getString("n") : "#" + i3;
                                    String str = jSONObject.getString("m");
                                    String str2 = jSONObject.getString("r");
                                    String str3;
                                    if (jSONObject.has("tn")) {
                                        str3 = jSONObject.getString("tn");
                                    } else {
                                        str3 = "";
                                    }
                                    int parseInt = Integer.parseInt(jSONObject.getString("f"));
                                    int i4 = jSONObject.getInt("x");
                                    int attribute;
                                    // 'a' defaults to 0 here, while ChatEventHandler's list modes
                                    // require it.
                                    if (jSONObject.has("a")) {
                                        attribute = Integer.parseInt(jSONObject.getString("a"));
                                    } else {
                                        attribute = 0;
                                    }
                                    int flags = Integer.parseInt(jSONObject.getString("l"));
                                    int parseInt2 = Integer.parseInt(jSONObject.getString("s"));
                                    PrivonorSemaphore privonorSemaphore;
                                    if (jSONObject.has("p")) {
                                        privonorSemaphore = new PrivonorSemaphore();
                                        JSONObject jSONObject3 = jSONObject.getJSONObject("p");
                                        privonorSemaphore.expiryTime = Long.parseLong(jSONObject3.getString("i"));
                                        privonorSemaphore.uuid = jSONObject3.getString("n");
                                        privonorSemaphore.key = jSONObject3.getString("m");
                                    } else {
                                        privonorSemaphore = null;
                                    }
                                    String string = jSONObject.getString("v");
                                    String str4 = jSONObject.has("b") ? jSONObject.getString("b") : "";
                                    String optString = jSONObject.optString("il", "");
                                    // 'local' defaults to false; when it is true, MessageAppender
                                    // adds the item directly and skips its counting.
                                    boolean optBoolean = jSONObject.optBoolean("local", false);
                                    View view2 = chatFragment.messagesView;
                                    // The arguments map by position: 'tn' to nickname, the display
                                    // name to text, 'r' to username, 'm' to content, 's' to level,
                                    // 'v' to avatar, 'f' to color and 'x' to replies.
                                    MessageAppender messageAppender = new MessageAppender(chatFragment, optBoolean, j, i3,
                                            str3, obj, str2, attribute, str, privonorSemaphore, flags, parseInt2, string,
                                            parseInt, str4, optString, i4);
                                    view2.post(messageAppender);
                                }
                            }
                        }
                    } catch (JSONException unused) {
                        // A missing required key ends in a RuntimeException with no message.
                        throw new RuntimeException();
                    }
                }
                return;
            default:
                {
                    chatFragment.rootLayout.post(new androidx.emoji2.text.ChatRulesTask(chatFragment, jSONObject, preferencesStore, 24));
                    return;
                }
        }
    }
}

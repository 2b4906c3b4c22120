/*
 * Routes one incoming JSON object by the mode fixed at construction. Each mode reads its own keys
 * and either changes fields on the shared ChatFragment directly or posts a Runnable to the
 * fragment's messagesView, so list and view work runs on that view's thread. Modes 3 and 8 build
 * whole ChatMessage lists from the 'avs' and 'arr' arrays and then mark runs of messages from one
 * user. Modes 4, 5 and 6 delete, edit or update items already in the adapter, and modes 7 and 9
 * handle rate limits, mutes and profile values. Parse failures in modes 2, 3, 4 and 8 throw
 * RuntimeException; every other branch ignores them.
 */
package app.chat;

import android.widget.Toast;

import app.chat.ChatSession;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.UiUpdateTask;

import com.applovin.impl.adview.MainThreadTask;
import com.dorvefen.privevo.chat.ChatFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mode picks the branch in handle: the values 0 to 9 each have their own case, and any other value
 * reaches the default branch.
 */
public final class ChatEventHandler implements JsonHandler {
    public final int mode;
    public final ChatFragment fragment;

    public ChatEventHandler(ChatFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void handle(JSONObject jSONObject) {
        int mode = this.mode;
        // Default channel id used by mode 3 when the object has no 'ch' key; the event then goes
        // on only if chatState.uuid equals "0".
        String str5 = "0";
        ChatFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                // Mode 0 acts only while a socketSession is pending, and clears it at the end so a
                // second reply for the same session is dropped.
                if (fragment.socketSession != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    try {
                        // Builds one "key: value" line per field in iterator order, skipping
                        // 'type'; for example {type, a:1, b:2} gives "a: 1\nb: 2\n".
                        Iterator<String> keys = jSONObject.keys();
                        while (keys.hasNext()) {
                            String str15 = keys.next();
                            if (str15.equals("type")) {
                                continue;
                            }
                            Object obj = jSONObject.get(str15);
                            stringBuilder.append(str15);
                            stringBuilder.append(": ");
                            stringBuilder.append(obj);
                            stringBuilder.append("\n");
                        }
                    } catch (JSONException unused13) {
                    }
                    // A JSONException stops the loop but keeps the lines already built. The
                    // session's holder, dialog and message are cast back to their concrete types
                    // and passed with the text to MainThreadTask, which is posted on the holder's
                    // view.
                    ChatSession chatSession = fragment.socketSession;
                    String text = stringBuilder.toString();
                    ChatItemViewHolder holder = (ChatItemViewHolder) chatSession.holder;
                    com.google.android.material.bottomsheet.BottomSheetDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) chatSession.dialog;
                    ChatMessage message = (ChatMessage) chatSession.message;
                    holder.view.post(new MainThreadTask(holder, dialog, text, message, 3));
                    // Cleared only after posting, because the posted task already holds the
                    // holder, dialog and message it needs.
                    fragment.socketSession = null;
                }
                return;
            case 1:
                {
                    try {
                        // Mode 1 passes the 'msg' string to a UiTask of kind 20; if 'msg' is
                        // missing, nothing is posted.
                        String string = jSONObject.getString("msg");
                        fragment.messagesView.post(new com.applovin.impl.sdk.UiTask(20, fragment, string));
                    } catch (JSONException unused) {
                    }
                    return;
                }
            case 2:
                {
                    // The old list is replaced before parsing, so earlier entries are gone even if
                    // parsing then throws.
                    fragment.pendingMessages = new ArrayList<>();
                    try {
                        // 'arr' is read as a string and parsed again as a JSONArray; the 'c' and
                        // 'd' of each element become one TextPair, kept in order.
                        JSONArray jSONArray10 = new JSONArray(jSONObject.getString("arr"));
                        for (int i15 = 0; i15 < jSONArray10.length(); i15++) {
                            JSONObject jSONObject13 = jSONArray10.getJSONObject(i15);
                            String string = jSONObject13.getString("c");
                            String string1 = jSONObject13.getString("d");
                            fragment.pendingMessages.add(new TextPair(string, string1));
                        }
                    } catch (JSONException unused12) {
                        throw new RuntimeException("json parse error");
                    }
                    // The PostedTask with code 28 is posted only after the whole list has parsed.
                    fragment.messagesView.post(new androidx.activity.PostedTask(fragment, 28));
                    return;
                }
            case 3:
                {
                    // Mode 3 loads a page of history. The local user id comes from the 'rid'
                    // preference with default "0", and Integer.parseInt throws
                    // NumberFormatException on a non-numeric value.
                    int myRid = Integer.parseInt(PreferencesStore.getInstance().getString("rid", "0"));
                    ArrayList arrayList6 = new ArrayList();
                    int parseInt4;
                    try {
                        // Events for another channel return before any fragment field is touched.
                        if (!(jSONObject.has("ch") ? jSONObject.getString("ch") : str5).equals(fragment.chatState.uuid)) {
                            return;
                        }
                        if (jSONObject.has("muted")) {
                            // 'muted' is a duration in seconds, turned into an absolute deadline
                            // in epoch seconds; for example, now 1000 and muted 60 give mutedUntil
                            // 1060.
                            fragment.mutedUntil = (System.currentTimeMillis() / 1000) + jSONObject.getInt("muted");
                        }
                        // Numeric fields arrive as strings and are parsed; 'direction' is handed
                        // on to PayloadTask, and 'nm' overwrites pageOffset.
                        parseInt4 = Integer.parseInt(jSONObject.getString("direction"));
                        fragment.pageOffset = Integer.parseInt(jSONObject.getString("nm"));
                        // Maps each user id to an avatar string from 'avs'. A later entry for the
                        // same id replaces an earlier one, and users not listed get a null avatar.
                        HashMap hashMap2 = new HashMap();
                        JSONArray jSONArray3 = new JSONArray(jSONObject.getString("avs"));
                        for (int i5 = 0; i5 < jSONArray3.length(); i5++) {
                            JSONObject jSONObject4 = jSONArray3.getJSONObject(i5);
                            int parseInt5 = Integer.parseInt(jSONObject4.getString("u"));
                            String str6 = jSONObject4.getString("v");
                            hashMap2.put(parseInt5, str6);
                        }
                        JSONArray jSONArray4 = new JSONArray(jSONObject.getString("arr"));
                        for (int i6 = 0; i6 < jSONArray4.length(); i6++) {
                            JSONObject jSONObject5 = jSONArray4.getJSONObject(i6);
                            long j = Long.parseLong(jSONObject5.getString("i"));
                            long j2 = Long.parseLong(jSONObject5.getString("t"));
                            int parseInt = Integer.parseInt(jSONObject5.getString("u"));
                            String str;
                            // Without 'n', the display name falls back to "#" plus the user id, so
                            // user 42 shows as "#42".
                            if (jSONObject5.has("n")) {
                                str = jSONObject5.getString("n");
                            } else {
                                str = "#" + parseInt;
                            }
                            String string4 = jSONObject5.getString("r");
                            // 'tn' and 'b' are optional and default to empty, while 'il' is read
                            // with optString; every other key is required.
                            String str8 = jSONObject5.has("tn") ? jSONObject5.getString("tn") : "";
                            int attribute = Integer.parseInt(jSONObject5.getString("a"));
                            int parseInt2 = Integer.parseInt(jSONObject5.getString("l"));
                            int parseInt3 = Integer.parseInt(jSONObject5.getString("f"));
                            int x = jSONObject5.getInt("x");
                            int level = Integer.parseInt(jSONObject5.getString("s"));
                            PrivonorSemaphore privonorSemaphore;
                            // 'p' is an optional nested object whose 'i', 'n' and 'm' fill
                            // expiryTime, uuid and key; without it the message gets null.
                            if (jSONObject5.has("p")) {
                                privonorSemaphore = new PrivonorSemaphore();
                                JSONObject jSONObject2 = jSONObject5.getJSONObject("p");
                                privonorSemaphore.expiryTime = Long.parseLong(jSONObject2.getString("i"));
                                privonorSemaphore.uuid = jSONObject2.getString("n");
                                privonorSemaphore.key = jSONObject2.getString("m");
                            } else {
                                privonorSemaphore = null;
                            }
                            String string2 = jSONObject5.getString("m");
                            String avatar = (String) hashMap2.get(parseInt);
                            String extra = jSONObject5.has("b") ? jSONObject5.getString("b") : "";
                            String url = jSONObject5.optString("il", "");
                            // The third argument is 1 only when the sender id equals the local
                            // 'rid', and 0 otherwise.
                            arrayList6.add(new ChatMessage(j, parseInt, parseInt == myRid ? 1 : 0, str8, str, string4,
                                    attribute, string2, privonorSemaphore, j2, 1, parseInt2, level, avatar, parseInt3, x,
                                    extra, url));
                        }
                    } catch (JSONException unused) {
                        // Any bad entry aborts the whole page, so nothing is posted.
                        throw new RuntimeException("json parse error");
                    }
                    // Group consecutive messages from the same user
                    for (int i3 = 1; i3 < arrayList6.size(); i3++) {
                        // Only adjacent pairs are compared. When the earlier message's state is 0,
                        // it becomes 1 and the later one 3. When it is 3, it becomes 2 and the
                        // later one 3. Any other state leaves the pair unchanged. For example,
                        // three messages from one user, all starting at 0, become 1,3,0 after the
                        // first pair and 1,2,3 after the second.
                        ChatMessage chatMessage = (ChatMessage) arrayList6.get(i3 - 1);
                        ChatMessage chatMessage2 = (ChatMessage) arrayList6.get(i3);
                        if (chatMessage.userId == chatMessage2.userId) {
                            int i7 = chatMessage.state;
                            if (i7 == 0) {
                                chatMessage.state = 1;
                                chatMessage2.state = 3;
                            } else if (i7 == 3) {
                                chatMessage.state = 2;
                                chatMessage2.state = 3;
                            }
                        }
                    }
                    // PayloadTask with code 10 receives the direction and the finished list, and
                    // changes the adapter on the view's thread.
                    fragment.messagesView.post(new androidx.activity.PayloadTask(fragment, parseInt4, arrayList6, 10));
                    return;
                }
            case 4:
                {
                    // Mode 4 collects message ids from 'arr' as Longs, in order. A bad entry
                    // throws before anything is posted, so no partial delete runs.
                    ArrayList arrayList8 = new ArrayList();
                    try {
                        JSONArray jSONArray6 = new JSONArray(jSONObject.getString("arr"));
                        for (int i4 = 0; i4 < jSONArray6.length(); i4++) {
                            arrayList8.add(Long.valueOf(jSONArray6.getLong(i4)));
                        }
                    } catch (JSONException unused2) {
                        throw new RuntimeException("json parse error");
                    }
                    fragment.messagesView.post(new DeleteMessagesTask(fragment, arrayList8));
                    return;
                }
            case 5:
                {
                    try {
                        // Mode 5 edits in place: the content of every type-1 item whose msgId
                        // equals 'msgid' is set on this thread, and only the change notice is
                        // posted. A missing 'msg' throws at the first match and leaves all items
                        // unchanged.
                        long j4 = jSONObject.getLong("msgid");
                        for (int i3 = 0; i3 < fragment.adapter.items.size(); i3++) {
                            ChatItem chatItem = (ChatItem) fragment.adapter.items.get(i3);
                            if (chatItem.type == 1 && ((ChatMessage) chatItem).msgId == j4) {
                                ((ChatMessage) chatItem).content = jSONObject.getString("msg");
                                fragment.messagesView.post(new ItemChangedNotifier(fragment, i3, 0));
                            }
                        }
                    } catch (JSONException unused3) {
                    }
                    return;
                }
            case 6:
                {
                    try {
                        // Mode 6 reads 'uuid', 'msg' and 'r' before scanning, so one missing key
                        // skips the whole event. A UiUpdateTask is posted for each type-1 item
                        // whose tag matches.
                        String string5 = jSONObject.getString("uuid");
                        String string6 = jSONObject.getString("msg");
                        String string7 = jSONObject.getString("r");
                        for (int i10 = 0; i10 < fragment.adapter.items.size(); i10++) {
                            ChatItem chatItem2 = (ChatItem) fragment.adapter.items.get(i10);
                            if (chatItem2.type == 1 && ((ChatMessage) chatItem2).tag.equals(string5)) {
                                fragment.messagesView.post(new UiUpdateTask(fragment, i10, string6, string7));
                            }
                        }
                    } catch (JSONException unused4) {
                    }
                    return;
                }
            case 7:
                {
                    try {
                        // 'msg' and 's' are both read before anything changes, so if either is
                        // missing, neither the text nor the toast is applied.
                        String string8 = jSONObject.getString("msg");
                        int i4 = jSONObject.getInt("s");
                        // Puts the rejected text back into the box, and the toast shows the wait
                        // given in "s".
                        fragment.messageEditText.setText(string8);
                        Toast.makeText(fragment.messageEditText.getContext(),
                                String.format(Locale.US, "You're too fast, please wait %d seconds", Integer.valueOf(i4)),
                                Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                    }
                    return;
                }
            case 8:
                {
                    // Mode 8 builds the same list as mode 3 but skips the channel and mute checks.
                    // It resets pageOffset to 0 instead of reading 'nm' and posts UiTask kind 19
                    // with the list.
                    int parseInt = Integer.parseInt(PreferencesStore.getInstance().getString("rid", "0"));
                    ArrayList arrayList9 = new ArrayList();
                    try {
                        fragment.pageOffset = 0;
                        HashMap hashMap3 = new HashMap();
                        JSONArray jSONArray7 = new JSONArray(jSONObject.getString("avs"));
                        for (int i6 = 0; i6 < jSONArray7.length(); i6++) {
                            JSONObject jSONObject6 = jSONArray7.getJSONObject(i6);
                            int parseInt2 = Integer.parseInt(jSONObject6.getString("u"));
                            String str3 = jSONObject6.getString("v");
                            hashMap3.put(parseInt2, str3);
                        }
                        JSONArray jSONArray8 = new JSONArray(jSONObject.getString("arr"));
                        for (int i6 = 0; i6 < jSONArray8.length(); i6++) {
                            JSONObject jSONObject7 = jSONArray8.getJSONObject(i6);
                            long parseLong2 = Long.parseLong(jSONObject7.getString("i"));
                            long j = Long.parseLong(jSONObject7.getString("t"));
                            int parseInt2 = Integer.parseInt(jSONObject7.getString("u"));
                            String str = jSONObject7.has("n") ? jSONObject7.getString("n") : "#" + parseInt2;
                            String string9 = jSONObject7.getString("r");
                            String str13 = jSONObject7.has("tn") ? jSONObject7.getString("tn") : "";
                            int i9 = Integer.parseInt(jSONObject7.getString("a"));
                            int i8 = Integer.parseInt(jSONObject7.getString("l"));
                            int i7 = Integer.parseInt(jSONObject7.getString("f"));
                            int i11 = jSONObject7.getInt("x");
                            int level = Integer.parseInt(jSONObject7.getString("s"));
                            PrivonorSemaphore privonorSemaphore3;
                            if (jSONObject7.has("p")) {
                                privonorSemaphore3 = new PrivonorSemaphore();
                                JSONObject jSONObject9 = jSONObject7.getJSONObject("p");
                                privonorSemaphore3.expiryTime = Long.parseLong(jSONObject9.getString("i"));
                                privonorSemaphore3.uuid = jSONObject9.getString("n");
                                privonorSemaphore3.key = jSONObject9.getString("m");
                            } else {
                                privonorSemaphore3 = null;
                            }
                            String avatar = (String) hashMap3.get(parseInt2);
                            String extra = jSONObject7.has("b") ? jSONObject7.getString("b") : "";
                            String url = jSONObject7.optString("il", "");
                            String content = jSONObject7.getString("m");
                            arrayList9.add(new ChatMessage(parseLong2, parseInt2, parseInt2 == parseInt ? 1 : 0, str13,
                                    str, string9, i9, content, privonorSemaphore3, j, 1, i8, level, avatar, i7, i11, extra,
                                    url));
                        }
                    } catch (JSONException unused7) {
                        throw new RuntimeException("json parse error");
                    }
                    // Group consecutive messages from the same user
                    for (int i6 = 1; i6 < arrayList9.size(); i6++) {
                        // This is the same pairing pass as in mode 3, with the same state changes.
                        ChatMessage chatMessage3 = (ChatMessage) arrayList9.get(i6 - 1);
                        ChatMessage chatMessage4 = (ChatMessage) arrayList9.get(i6);
                        if (chatMessage3.userId == chatMessage4.userId) {
                            int i9 = chatMessage3.state;
                            if (i9 == 0) {
                                chatMessage3.state = 1;
                                chatMessage4.state = 3;
                            } else if (i9 == 3) {
                                chatMessage3.state = 2;
                                chatMessage4.state = 3;
                            }
                        }
                    }
                    fragment.messagesView.post(new com.applovin.impl.sdk.UiTask(19, fragment, arrayList9));
                    return;
                }
            case 9:
                {
                    try {
                        // Mode 9 applies status. A nonzero 'muted' sets a deadline that many
                        // seconds from now, and 0 leaves any current mute as it was.
                        if (jSONObject.has("muted")) {
                            long j6 = jSONObject.getLong("muted");
                            if (j6 != 0) {
                                fragment.mutedUntil = (System.currentTimeMillis() / 1000) + j6;
                                // An extremely long mute disconnects the chat
                                if (j6 > 88888888888L) {
                                    fragment.dispatcher.disconnect();
                                }
                                // Because mutedUntil is now plus j6, this holds for positive j6,
                                // so a negative value leaves the box enabled.
                                if (System.currentTimeMillis() / 1000 < fragment.mutedUntil) {
                                    fragment.messageEditText.setEnabled(false);
                                    // Hours and days come from integer division. For example,
                                    // 90000 s gives 25 hours and 1 day, shown as "Muted for 1
                                    // days", while 3000 s gives 0 hours, shown as "Muted for 0
                                    // hours".
                                    long j2 = j6 / 3600;
                                    long j5 = j2 / 24;
                                    if (j5 > 0) {
                                        fragment.messageEditText.setHint(String.format(Locale.US, "Muted for %d days", Long.valueOf(j5)));
                                        fragment.messageEditText.setText("");
                                    } else {
                                        fragment.messageEditText.setHint(String.format(Locale.US, "Muted for %d hours", Long.valueOf(j2)));
                                        fragment.messageEditText.setText("");
                                    }
                                }
                            }
                        }
                        // 'rank' gates the profile block, after which 'lvl', 'username' and
                        // 'avatarUrl' are required. If one is missing, the fields assigned before
                        // it keep their new values.
                        if (jSONObject.has("rank")) {
                            fragment.unreadCount = jSONObject.getInt("rank");
                            fragment.pendingCount = jSONObject.getInt("lvl");
                            fragment.draftText = jSONObject.getString("username");
                            fragment.pendingText = jSONObject.getString("avatarUrl");
                        }
                    } catch (JSONException unused8) {
                    }
                    return;
                }
            default:
                {
                    try {
                        // Any other mode reads four required keys. ChatStatusUpdater takes count
                        // before flags, which this call follows.
                        String str = jSONObject.getString("toast");
                        int i3 = jSONObject.getInt("user");
                        int i4 = jSONObject.getInt("flags");
                        int i = jSONObject.getInt("count");
                        fragment.messagesView.post(new ChatStatusUpdater(fragment, i3, i, i4, str));
                    } catch (JSONException unused9) {
                    }
                    return;
                }
        }
    }
}

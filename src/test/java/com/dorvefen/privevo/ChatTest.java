package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;

import com.dorvefen.privevo.chat.ChatFragment;
import com.dorvefen.privevo.home.HomeFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import app.chat.ChatEventHandler;
import app.chat.ChatItem;
import app.chat.ChatMessage;
import app.privevo.ui.PreferencesStore;
import app.socket.Request;
import app.socket.ServerListener;
import app.socket.WebSocket;
import app.socket.WebSocketThread;
import standin.Backend;
import standin.ChatSocket;

/** The chat, opened from home's Chat button, against the stand-in server's chat socket. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatTest {
    private Backend.User user;
    private MainActivity main;
    private ChatFragment chat;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        user.xp = 10000;
    }

    /** Home's Chat button, for a user who accepted the rules and saw every message before, unless firstTime. */
    private void open(boolean firstTime) {
        PreferencesStore.getInstance().putBoolean("firstchat", firstTime);
        List<ChatSocket.Message> kept = socket().messages;
        if (!firstTime && !kept.isEmpty()) PreferencesStore.getInstance().putLong2("lastseenmsg", kept.get(kept.size() - 1).id);
        main = Ui.main();
        enter();
        if (!firstTime) Server.await(() -> chat.messagesView.isShown());
    }

    /** Taps Chat on the home screen once its data is in. */
    private void enter() {
        HomeFragment home = (HomeFragment) Ui.current(main);
        Server.await(() -> home.headerView != null && Ui.text(home.headerView.levelText).equals("LVL 10")
                && main.findViewById(R.id.layout_button_chat) != null);
        main.findViewById(R.id.layout_button_chat).performClick();
        Server.await(() -> Ui.current(main) instanceof ChatFragment && ((ChatFragment) Ui.current(main)).welcomeText != null
                && ((ChatFragment) Ui.current(main)).welcomeText.isShown());
        chat = (ChatFragment) Ui.current(main);
    }

    private ChatSocket socket() {
        return Server.get().backend.chat;
    }

    private List<?> items() {
        return chat.adapter.items;
    }

    private ChatMessage last() {
        return (ChatMessage) items().get(items().size() - 1);
    }

    private void send(String text) {
        chat.messageEditText.setText(text);
        chat.sendButton.performClick();
    }

    /** A second client on the app's own websocket classes, signed in as another user; it keeps what it receives. */
    private List<String> otherClient(Backend.User other) throws Exception {
        List<String> received = new CopyOnWriteArrayList<>();
        WebSocket ws = new androidx.emoji2.text.WebSocketFactory().createSocket("https://chatserver.example/chat");
        ws.setCredentials(other.rid + ".0.293", other.id);
        ws.addListener(new ServerListener() {
            @Override
            public void onConnected() {
                received.add("open");
            }

            @Override
            public void onTextMessage(Request websocket, String text) {
                received.add(text);
            }
        });
        new WebSocketThread(ws, 0).start();
        Server.await(() -> received.contains("open"));
        ws.sendFrame(text("{\"type\":\"msg\",\"msg\":\"hello from " + other.rid + "\",\"uuid\":\"b1\"}"));
        return received;
    }

    private static app.socket.Frame text(String json) {
        app.socket.Frame f = new app.socket.Frame();
        f.fin = true;
        f.opcode = 1;
        f.setPayload(json.getBytes());
        return f;
    }

    /** Long-presses a message's bubble and taps an entry of the sheet that opens. */
    private void menu(ChatMessage message, int entry) {
        chat.messagesView.i0(items().indexOf(message));
        Server.await(() -> chat.messagesView.I(items().indexOf(message)) != null);
        View bubble = chat.messagesView.I(items().indexOf(message)).itemView.findViewById(R.id.speech_bubble);
        long now = SystemClock.uptimeMillis();
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Ui.dialogView().findViewById(entry).performClick();
    }

    @Test
    public void belowTheChatLevelIsRefused() {
        user.xp = 450;
        main = Ui.main();
        HomeFragment home = (HomeFragment) Ui.current(main);
        Server.await(() -> home.headerView != null && Ui.text(home.headerView.levelText).equals("LVL 2")
                && main.findViewById(R.id.layout_button_chat) != null);
        // The drawer offers no way past home's checks.
        android.view.Menu drawer = main.navigationView.getMenu();
        for (int i = 0; i < drawer.size(); i++) assertFalse(drawer.getItem(i).getTitle().toString().contains("Chat"));
        main.findViewById(R.id.layout_button_chat).performClick();
        assertEquals("Reach level 10 to unlock chat.\n\nHint:\nTry Playtime for fast leveling.", Ui.dialogText());
        Server.await(() -> true);
        assertTrue(Ui.current(main) instanceof HomeFragment);
    }

    @Test
    public void rulesMustBeAcceptedFirst() {
        open(true);
        assertTrue(chat.enterChatButton.isShown());
        assertFalse(chat.messageLayout.isShown());
        chat.enterChatButton.performClick();
        assertEquals("Please read and accept the chat rules first.", ShadowToast.getTextOfLatestToast());
        chat.checkBoxText.performClick();
        assertEquals("Please read the chat rules first.", ShadowToast.getTextOfLatestToast());

        Spanned welcome = (Spanned) chat.welcomeText.getText();
        welcome.getSpans(0, welcome.length(), ClickableSpan.class)[0].onClick(chat.welcomeText);
        Server.await(() -> Ui.dialogText().startsWith("1. Be kind"));
        chat.checkBoxText.performClick();
        chat.enterChatButton.performClick();
        assertFalse(PreferencesStore.getInstance().getBoolean("firstchat", true));
        Server.await(() -> chat.messagesView.isShown() && chat.messageLayout.isShown());
    }

    @Test
    public void twoClientsSeeEachOthersMessages() throws Exception {
        Server.get().backend.accountSettings.avatars.put(user.id, "https://img.example/me.png");
        open(false);
        Backend.User other = Server.get().backend.createUser();
        other.username = "otto";
        Server.get().backend.accountSettings.avatars.put(other.id, "https://img.example/otto.png");
        List<String> seenByOther = otherClient(other);
        Server.await(() -> !items().isEmpty() && last().content.equals("hello from " + other.rid));
        assertEquals("otto", last().username);
        assertEquals("https://img.example/otto.png", last().mention);

        send("hi there");
        Server.await(() -> last().msgId > 0 && last().content.equals("hi there"));
        assertEquals("https://img.example/me.png", last().mention);
        Server.await(() -> seenByOther.stream().anyMatch(t -> t.contains("\"m\":\"hi there\"") && t.contains("\"u\":\"" + user.rid + "\"")));
    }

    @Test
    public void newestPageKeepsEachMessagesBadgeAndImage() throws Exception {
        open(false);
        JSONObject message = new JSONObject().put("i", "5").put("t", "1").put("u", "7").put("r", "otto").put("a", "0")
                .put("l", "1").put("f", "0").put("x", 0).put("s", "0").put("m", "look")
                .put("b", "https://img.example/badge.png").put("il", "https://img.example/pic.png");
        new ChatEventHandler(chat, 8).handle(new JSONObject().put("type", "gotoend").put("avs", "[]")
                .put("arr", new JSONArray().put(message).toString()));
        Server.await(() -> !items().isEmpty() && last().content.equals("look"));
        assertEquals("https://img.example/badge.png", last().extra);
        assertEquals("https://img.example/pic.png", last().url);
    }

    @Test
    public void editAndDeleteOwnMessage() {
        open(false);
        send("first words");
        Server.await(() -> !items().isEmpty() && last().msgId > 0);
        ChatMessage mine = last();

        menu(mine, R.id.button_edit_layout);
        assertEquals("first words", chat.messageEditText.getText().toString());
        Server.await(() -> System.currentTimeMillis() - chat.lastSeenTime >= 2000);
        send("better words");
        Server.await(() -> mine.content.equals("better words"));
        assertEquals("better words", socket().messages.get(socket().messages.size() - 1).text);

        menu(mine, R.id.button_delete_layout);
        Server.await(() -> !items().contains(mine));
        assertTrue(socket().messages.stream().noneMatch(m -> m.id == mine.msgId));
    }

    @Test
    public void secondMessageWithinTwoSecondsIsRefused() {
        open(false);
        int before = socket().messages.size();
        send("one");
        send("two");
        assertEquals("You're too fast, please wait a few seconds", ShadowToast.getTextOfLatestToast());
        Server.await(() -> last().msgId > 0);
        assertEquals(before + 1, socket().messages.size());
        assertEquals("two", chat.messageEditText.getText().toString());
    }

    /** The other client's message, once the app shows it. */
    private ChatMessage fromOther(Backend.User other) throws Exception {
        otherClient(other);
        Server.await(() -> !items().isEmpty() && last().content.equals("hello from " + other.rid));
        return last();
    }

    @Test
    public void mutedUserCannotSend() {
        socket().mutedUntil.put(user.rid, System.currentTimeMillis() / 1000 + 3 * 86400 + 60);
        open(false);
        Server.await(() -> !chat.messageEditText.isEnabled());
        assertEquals("Muted for 3 days", chat.messageEditText.getHint().toString());
        int before = socket().messages.size();
        send("let me speak");
        assertEquals("Muted", ShadowToast.getTextOfLatestToast());
        assertEquals(before, socket().messages.size());
    }

    @Test
    public void replyAndReport() throws Exception {
        open(false);
        Backend.User other = Server.get().backend.createUser();
        ChatMessage theirs = fromOther(other);
        menu(theirs, R.id.button_reply_layout);
        assertTrue(chat.replyEditLayout.isShown());
        send("an answer");
        Server.await(() -> last().msgId > 0 && last().content.equals("an answer"));
        ChatSocket.Message kept = socket().messages.get(socket().messages.size() - 1);
        assertEquals(theirs.msgId, kept.reply.id);
        menu(theirs, R.id.button_report_layout);
        Server.await(() -> socket().messages.stream().anyMatch(m -> m.id == theirs.msgId && m.reporters.contains(user.rid)));
    }

    @Test
    public void moderatorMutesTranslatesAndReadsUserInfo() throws Exception {
        socket().ranks.put(user.rid, 3);
        open(false);
        Backend.User other = Server.get().backend.createUser();
        ChatMessage theirs = fromOther(other);
        menu(theirs, R.id.button_mute_layout);
        Ui.dialogView().findViewById(R.id.button_spam_layout).performClick();
        Server.await(() -> ("user" + other.rid + " is muted for 7 days").equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(socket().mutedUntil.containsKey(other.rid));

        menu(theirs, R.id.button_send_to_translator_layout);
        Ui.withText(Ui.dialogView(), "Do it!").performClick();
        Server.await(() -> ("The link was sent to user" + other.rid + ".").equals(ShadowToast.getTextOfLatestToast()));

        chat.messagesView.I(items().indexOf(theirs)).itemView.findViewById(R.id.avatar).performClick();
        Server.await(() -> Ui.text(Ui.dialogView().findViewById(R.id.username)).contains("messages: 1"));
        Ui.dialogView().findViewById(R.id.button_user_msgs).performClick();
        Server.await(() -> chat.chatState.uuid.equals("usermsgs-" + other.rid) && chat.messagesView.isShown() && items().size() == 1);
        assertEquals(1, items().size());
        assertFalse(chat.messageLayout.isShown());
    }

    @Test
    public void commandsPanelAndRulesMenu() {
        open(false);
        chat.commandsButton.performClick();
        Server.await(() -> chat.commandsView.isShown() && Ui.withText(chat.commandsView, "/online") != null);
        ((View) Ui.withText(chat.commandsView, "/online").getParent()).performClick();
        assertEquals("/online", chat.messageEditText.getText().toString());
        chat.sendButton.performClick();
        Server.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().endsWith("users online"));
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_chat_rules);
        Server.await(() -> Ui.dialogText().startsWith("1. Be kind"));
    }

    @Test
    public void draftAndLastSeenSurviveReopening() throws Exception {
        open(false);
        Backend.User other = Server.get().backend.createUser();
        Server.get().backend.accountSettings.avatars.put(other.id, "https://img.example/other.png");
        long seen = fromOther(other).msgId;
        chat.messageEditText.setText("half a thought");
        main.selectDrawerItem(main.navigationView.getMenu().getItem(0));
        Server.await(() -> Ui.current(main) instanceof HomeFragment);
        assertEquals(seen, PreferencesStore.getInstance().getLong("lastseenmsg", 0));
        enter();
        assertEquals("half a thought", chat.messageEditText.getText().toString());
        Server.await(() -> chat.messagesView.isShown() && !items().isEmpty() && last().msgId == seen);
        assertEquals("https://img.example/other.png", last().mention);
    }
}

/*
 * Drives a chat screen: it binds the layout's views, restores a saved draft and last-seen value
 * from PreferencesStore, registers a handler per incoming message type on the app-wide
 * ChatRepository, then reuses an open WebSocket or starts a new one. Outgoing requests (message
 * pages, mutes, translate links, a user's message list) are JSON objects with a "type" field, sent
 * through the same repository. onPause and onResume keep the draft text and chatState.expiryTime
 * in step with preferences. showLoading and showMessages switch between the loading panel and the
 * message list, and openUserMessages uses them when it swaps the list to a "usermsgs-" channel.
 */
package com.dorvefen.privevo.chat;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.WebSocketFactory;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ChatScrollListener;

import com.applovin.exoplayer2.ui.AnimationUpdater;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ClickHandler;
import app.privevo.ui.MenuCallbacks;
import app.privevo.ui.PreferencesStore;

import app.ui.color.ColorCompat;
import app.ui.color.ResourceCache;

import app.chat.PrivonorSemaphore;
import app.chat.ChatWelcomeTask;
import app.chat.ChatAdapter;
import app.chat.ChatClickListener;
import app.chat.ChatEventHandler;
import app.chat.ChatInputWatcher;
import app.chat.ChatRepository;
import app.chat.ChatSocketListener;
import app.chat.ChatUpdateHandler;
import app.chat.MessageSpacingDecoration;

import app.api.ServerApi;

import logging.AppLog;

import app.socket.SocketSettings;

import app.socket.ThreadCallbacks;
import app.socket.WebSocket;
import app.socket.SocketState;
import app.socket.WebSocketThread;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import javax.net.ssl.SSLContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatFragment extends Fragment {
    /**
     * Starting value for the counters below and the value written under "chat_mentions" each time
     * the view is created.
     */
    public static final int ZERO = 0;
    public ConstraintLayout loadingContainer;
    public TextView welcomeText;
    public CheckBox checkBox;
    public TextView checkBoxText;
    public Button enterChatButton;
    public ProgressBar progressBar;
    public EditText messageEditText;
    public ConstraintLayout messageLayout;
    public ImageView sendButton;
    public ImageView commandsButton;
    public ConstraintLayout commandsLayout;
    public View commandsProgressBar;
    public RecyclerView commandsView;
    public LinearLayout rootLayout;
    public RecyclerView messagesView;
    public TextView newMsgsCountView;
    public ImageButton newestMsgsButton;
    public ConstraintLayout replyEditLayout;
    public ImageButton replyEditCancelButton;
    public TextView replyEditName;
    public TextView replyEditContent;
    public LinearLayoutManager layoutManager;
    public ChatAdapter adapter;
    public ChatRepository dispatcher;

    public MenuItem menuItem;

    public boolean scrollToEndPending = false;
    public boolean autoScrollEnabled = true;
    public boolean sendingEnabled = false;
    public boolean firstLoad = true;
    public boolean hasScrolled = false;
    public int pageOffset = 0;
    public long lastMsgId = 0L;
    public long lastReadId = 0L;
    public long lastSeenTime = 0L;
    public long mutedUntil = 0L;
    public String draftText = "";
    public String pendingText = "";
    public int pendingCount = 0;
    /**
     * -1 means nothing is waiting to be highlighted; flashItem does nothing while this is negative
     * and sets it back to -1 after each attempt.
     */
    public int selectedPosition = -1;
    public boolean isVisibleToUser = true;
    public long requestId = -1L;

    public ArrayList pendingMessages = null;
    /**
     * Created with this fragment; its uuid names the channel sent with every "msgs" request, and
     * its expiryTime is the value saved under "lastseenmsg" and placed in the socket credentials.
     */
    public final PrivonorSemaphore chatState = new PrivonorSemaphore(this);
    public boolean hasPendingLoad = false;
    public app.chat.ChatSession socketSession = null;
    public int retryCount = ZERO;
    /**
     * Set in onPause and cleared in onResume, so onResume reloads expiryTime only after a real
     * pause and not on the first resume after onViewCreated.
     */
    public boolean wasPaused = false;
    public int unreadCount = ZERO;
    /**
     * Written by openUserMessages before the list is swapped; -1 when the layout manager lookup
     * returns no view.
     */
    public int savedScrollPosition = ZERO;

    /**
     * The position argument picks the row, but whether anything flashes depends only on
     * selectedPosition being set beforehand.
     */
    public final void flashItem(int position) {
        if (this.selectedPosition < 0) return;
        try {
            // If no view holder is bound at this position the access throws, the catch skips the
            // flash, and selectedPosition is still cleared below.
            View targetView = this.messagesView.I(position).itemView;
            targetView.setBackgroundColor(0);
            ArgbEvaluator evaluator = new ArgbEvaluator();
            Resources resources = this.getResources();
            ThreadLocal tempValues = ColorCompat.tempValues;
            ValueAnimator animator = ValueAnimator.ofObject(evaluator,
                    ResourceCache.getColor(resources, R.color.blue2, null),
                    0);
            // With repeat count 2 and reverse mode (2) the 250 ms run plays three times: blue2 to
            // transparent, back to blue2, then to transparent again, 750 ms in all, ending with no
            // background.
            animator.setDuration(250L);
            animator.setRepeatCount(2);
            animator.setRepeatMode(2);
            animator.addUpdateListener(new AnimationUpdater(targetView, 1));
            animator.start();
        } catch (Exception ignored) {
        }
        this.selectedPosition = -1;
    }

    /**
     * Each page request carries the current channel from chatState.uuid, so after openUserMessages
     * changes the uuid the same call asks for that channel; if the JSON cannot be built nothing is
     * sent and no error is shown.
     */
    public final void sendMsgsRequest(int direction, long fromMsg, long lastSeenMsg) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", "msgs");
            payload.put("frommsg", fromMsg);
            payload.put("direction", direction);
            payload.put("lsm", lastSeenMsg);
            payload.put("channel", this.chatState.uuid);
            this.dispatcher.sendMessage(payload);
        } catch (JSONException ignored) {
        }
    }

    /**
     * The duration goes out under "period"; a JSON failure means the request is silently dropped.
     */
    public final void sendMuteRequest(int duration, long userId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", "mute");
            payload.put("id", userId);
            payload.put("period", duration);
            this.dispatcher.sendMessage(payload);
        } catch (JSONException ignored) {
        }
    }

    public final void sendTranslateLink(String language, long messageId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("type", "send_translate_link");
            payload.put("lang", language);
            payload.put("id", messageId);
            this.dispatcher.sendMessage(payload);
        } catch (JSONException exception) {
            // Unlike the other request builders, this one reports a JSON failure with a short
            // toast.
            Toast.makeText(
                    this.getContext(),
                    "JSONException: " + exception.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The menu provider is bound to the view lifecycle, so its items appear only while the
        // view is at least RESUMED and are removed when the view is destroyed.
        this.requireActivity().addMenuProvider(
                new MenuCallbacks(this, 2),
                this.getViewLifecycleOwner(),
                Lifecycle.State.RESUMED);
        return inflater.inflate(R.layout.fragment_chat, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Persisting expiryTime here lets onResume and the next onViewCreated start from the same
        // value.
        PreferencesStore.getInstance().putLong2(
                "lastseenmsg",
                this.chatState.expiryTime);

        // An empty input removes the key instead of saving an empty string, so an older draft
        // cannot come back later.
        if (this.messageEditText.getText().toString().isEmpty()) {
            PreferencesStore.getInstance().remove2("msgcache");
        } else {
            PreferencesStore.getInstance().putString2(
                    "msgcache",
                    this.messageEditText.getText().toString());
        }

        this.wasPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The cached draft is applied only when the field is empty, so text already in the field
        // is never overwritten.
        if (this.messageEditText.getText().toString().isEmpty()) {
            String cached = PreferencesStore.getInstance().getString(
                    "msgcache",
                    "");

            if (!cached.isEmpty()) {
                this.messageEditText.setText(cached);
            }
        }

        if (this.wasPaused) {
            long lastSeen = PreferencesStore.getInstance().getLong(
                    "lastseenmsg",
                    0L);

            this.chatState.expiryTime = lastSeen;
        }

        this.wasPaused = false;
    }
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getActivity().getWindow().setBackgroundDrawableResource(R.drawable.chat_temp_background);
        PreferencesStore prefs = PreferencesStore.getInstance();
        long expiryTime = prefs.getLong("lastseenmsg", 0L);
        this.chatState.expiryTime = expiryTime;
        // Runs on every view creation; the value comes first and the key second in this call.
        prefs.putInt2(ZERO, "chat_mentions");
        View root = view.findViewById(R.id.main);
        ConstraintLayout mainLayout = (ConstraintLayout)root;
        View layoutRoot = view.findViewById(R.id.layout_00);
        this.loadingContainer = (ConstraintLayout)layoutRoot;
        View welcomeRoot = view.findViewById(R.id.welcome_chat_text);
        this.welcomeText = (TextView)welcomeRoot;
        View checkboxRoot = view.findViewById(R.id.checkBox3);
        this.checkBox = (CheckBox)checkboxRoot;
        View checkboxTextRoot = view.findViewById(R.id.checkBox3_textview);
        this.checkBoxText = (TextView)checkboxTextRoot;
        View enterChatRoot = view.findViewById(R.id.button_enter_chat);
        this.enterChatButton = (Button)enterChatRoot;
        View progressRoot = view.findViewById(R.id.progressBar0);
        this.progressBar = (ProgressBar)progressRoot;
        View messageEditRoot = view.findViewById(R.id.message_edittext);
        this.messageEditText = (EditText)messageEditRoot;
        View messageLayoutRoot = view.findViewById(R.id.message_ll);
        this.messageLayout = (ConstraintLayout)messageLayoutRoot;
        View sendButtonRoot = view.findViewById(R.id.send_msg);
        this.sendButton = (ImageView)sendButtonRoot;
        View commandsButtonRoot = view.findViewById(R.id.button_commands);
        this.commandsButton = (ImageView)commandsButtonRoot;
        View commandsLayoutRoot = view.findViewById(R.id.commands_layout);
        this.commandsLayout = (ConstraintLayout)commandsLayoutRoot;
        View commandsProgressRoot = view.findViewById(R.id.chat_commands_progressbar);
        this.commandsProgressBar = commandsProgressRoot;
        View commandsViewRoot = view.findViewById(R.id.recyclerView_chat_commands);
        this.commandsView = (RecyclerView)commandsViewRoot;

        Context context = this.getActivity();
        RecyclerView commandsRecycler = this.commandsView;
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // The commands list gets its own layout manager, separate from the one used by the message
        // list.
        commandsRecycler.setLayoutManager(manager);

        ImageView commandsToggleButton = this.commandsButton;
        commandsToggleButton.setOnClickListener(new ChatClickListener(this, 0));

        EditText messageInput = this.messageEditText;
        messageInput.addTextChangedListener(new ChatInputWatcher(this));

        View rootLayout = view.findViewById(R.id.root);
        this.rootLayout = (LinearLayout)rootLayout;
        View recyclerRoot = view.findViewById(R.id.recyclerView);
        this.messagesView = (RecyclerView)recyclerRoot;
        RecyclerView messagesRecyclerView = this.messagesView;
        messagesRecyclerView.i(new MessageSpacingDecoration(this));

        View newMsgsCountRoot = view.findViewById(R.id.new_msgs_count);
        this.newMsgsCountView = (TextView)newMsgsCountRoot;
        View newestMsgsButtonRoot = view.findViewById(R.id.button_newest_msgs);
        this.newestMsgsButton = (ImageButton)newestMsgsButtonRoot;
        View replyEditLayoutRoot = view.findViewById(R.id.reply_edit_layout);
        this.replyEditLayout = (ConstraintLayout)replyEditLayoutRoot;
        View replyEditCancelRoot = view.findViewById(R.id.reply_edit_cancel);
        this.replyEditCancelButton = (ImageButton)replyEditCancelRoot;
        View replyEditNameRoot = view.findViewById(R.id.reply_edit_name);
        this.replyEditName = (TextView)replyEditNameRoot;
        View replyEditContentRoot = view.findViewById(R.id.reply_edit_content);
        this.replyEditContent = (TextView)replyEditContentRoot;
        LinearLayoutManager chatLayoutManager = new LinearLayoutManager(this.getActivity());
        this.layoutManager = chatLayoutManager;
        chatLayoutManager.k1(true);
        this.messagesView.setLayoutManager(this.layoutManager);

        // The adapter starts empty; messages are added later by the handlers registered below.
        ArrayList items = new ArrayList<>();
        this.adapter = new ChatAdapter(
                this,
                items);

        this.messagesView.setAdapter(this.adapter);
        this.messagesView.j(new ChatScrollListener(this, 1));

        this.replyEditCancelButton.setOnClickListener(new ChatClickListener(this, 2));

        // The repository lives on App and is created only on first use, so its socket and handlers
        // outlast this fragment's view being recreated.
        App app = App.instance;
        ChatRepository dataStore = app.dataStore;
        if (dataStore == null) {
            dataStore = new ChatRepository();
            app.dataStore = dataStore;
        }
        this.dispatcher = app.dataStore;
        // One handler per server message type; each ChatEventHandler gets this fragment and a
        // different integer.
        this.dispatcher.addHandler("msgs", new ChatEventHandler(this, 3));
        this.dispatcher.addHandler("delmsgs", new ChatEventHandler(this, 4));
        this.dispatcher.addHandler("editmsg", new ChatEventHandler(this, 5));
        this.dispatcher.addHandler("cancelmsg", new ChatEventHandler(this, 6));
        this.dispatcher.addHandler("spammsg", new ChatEventHandler(this, 7));
        this.dispatcher.addHandler("gotoend", new ChatEventHandler(this, 8));
        this.dispatcher.addHandler("userinfo", new ChatEventHandler(this, 9));
        this.dispatcher.addHandler("mute", new ChatEventHandler(this, 10));
        this.dispatcher.addHandler("extendeduserinfo", new ChatEventHandler(this, 0));
        this.dispatcher.addHandler("toast", new ChatEventHandler(this, 1));
        this.dispatcher.addHandler("commands", new ChatEventHandler(this, 2));
        // The empty-string key and "rules" go to ChatUpdateHandler, which also gets the
        // preferences store.
        this.dispatcher.addHandler("", new ChatUpdateHandler(this, prefs, 0));
        this.dispatcher.addHandler("rules", new ChatUpdateHandler(this, prefs, 1));

        ChatRepository repository = this.dispatcher;
        long lastSeen = this.chatState.expiryTime;
        // The same onConnected object is used on both paths: it goes to the welcome task when the
        // socket is reused, and to the socket listener when a new one is opened.
        AlertDialogBuilder onConnected = new AlertDialogBuilder(this, 18);
        WebSocket socket = (WebSocket) repository.socket;
        // Reuse the socket if it is already open, otherwise open a new one.
        connect: {
            if (socket != null) {
                SocketState openState = SocketState.OPEN;
                boolean isOpen;
                // The state is read under the stateHolder lock, so the check and the socket's own
                // thread see the same value.
                synchronized (socket.stateHolder) {
                    isOpen = socket.stateHolder.state == openState;
                }
                if (isOpen) {
                    // An open socket is not reconnected; the welcome task is posted to run after
                    // the current layout pass.
                    this.rootLayout.post(new ChatWelcomeTask(onConnected, 0));
                    break connect;
                }
            }
            WebSocket newSocket;
            try {
                PreferencesStore store = PreferencesStore.getInstance();
                String rid = store.getString("rid", "");
                String id = store.getString("id", "");
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Passing null for all three arguments makes the TLS context use the platform's
                // default key managers, trust managers and random source.
                sslContext.init(null, null, null);
                WebSocketFactory factory = new WebSocketFactory();
                ((SocketSettings) factory.socketFactorySettings).sslContext = sslContext;
                newSocket = factory.createSocket("https://chatserver.example/chat");
                // The first credential joins rid, lastSeen and a fixed suffix with dots; rid "abc"
                // and lastSeen 42 give "abc.42.293".
                newSocket.setCredentials(rid + "." + lastSeen + ".293", id);
                // Assigned only after every step above succeeds, so on any exception
                // repository.socket keeps its old value and no thread is started.
                repository.socket = newSocket;
            } catch (IOException exception) {
                // Each failure is logged under the "WEBSOCKET" tag with the exception's class name
                // and message, then leaves the labeled block.
                ServerApi.sendDebugLog("WEBSOCKET", AppLog.prefix(1, "IOException").append(exception.getMessage()).toString());
                break connect;
            } catch (IllegalArgumentException exception) {
                ServerApi.sendDebugLog("WEBSOCKET", AppLog.prefix(1, "IllegalArgumentException").append(exception.getMessage()).toString());
                break connect;
            } catch (Exception exception) {
                ServerApi.sendDebugLog("WEBSOCKET", AppLog.prefix(1, "Exception").append(exception.getMessage()).toString());
                break connect;
            }
            newSocket.addListener(new ChatSocketListener(repository, onConnected));
            // The thread is built from repository.socket, which at this point is the socket just
            // created.
            WebSocket current = (WebSocket) repository.socket;
            Thread thread = new WebSocketThread(current, 0);
            ThreadCallbacks callbacks = current.threadCallbacks;
            if (callbacks != null) {
                // beforeStart is called only when callbacks are set, and always before the thread
                // starts.
                callbacks.beforeStart();
            }
            thread.start();
        }
        // These listeners come after the labeled block, so they are set on every path: socket
        // reused, newly started, or failed.
        this.sendButton.setOnClickListener(new ClickHandler(13, this, prefs));
        this.newestMsgsButton.setOnClickListener(new ChatClickListener(this, 1));
    }

    public final void showMessages() {
        this.loadingContainer.setVisibility(View.GONE);
        this.messagesView.setVisibility(View.VISIBLE);
        String prefix = this.chatState.uuid;
        // "usermsgs-" channels, set by openUserMessages, show the list without the input bar.
        if (prefix.startsWith("usermsgs-")) {
            this.messageLayout.setVisibility(View.GONE);
        } else {
            this.messageLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the welcome text, checkbox and enter button as well, so the loading panel shows only
     * the progress bar.
     */
    public final void showLoading() {
        this.loadingContainer.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.welcomeText.setVisibility(View.GONE);
        this.checkBox.setVisibility(View.GONE);
        this.checkBoxText.setVisibility(View.GONE);
        this.enterChatButton.setVisibility(View.GONE);
        this.messagesView.setVisibility(View.GONE);
    }


    public final void openUserMessages(int userId, int type, String title) {
        // Locale.US keeps the digits ASCII on any device locale; userId 57 gives "usermsgs-57".
        String channel = String.format(Locale.US, "usermsgs-%d", Integer.valueOf(userId));
        this.chatState.uuid = channel;
        LinearLayoutManager manager = this.layoutManager;
        View lastVisible = manager.W0(manager.w() - 1, -1, true, false);
        // Stores -1 when the lookup returns no view.
        this.savedScrollPosition = lastVisible != null ? RecyclerView.LayoutManager.J(lastVisible) : -1;
        ChatAdapter adapter = this.adapter;
        // The current items move to extraItems and the adapter gets a new empty list, so the
        // screen is blank until the user's messages arrive.
        adapter.extraItems = adapter.items;
        adapter.items = new ArrayList<>();
        this.adapter.notifyDataSetChanged();
        MainActivity act = (MainActivity) this.getActivity();
        // The toolbar title is set only while the fragment is attached to an activity.
        if (act != null) {
            act.setToolbarTitle(title);
        }

        // The input keeps its space until showMessages later sets it to GONE for this channel.
        this.messageLayout.setVisibility(View.INVISIBLE);
        this.showLoading();

        JSONObject payload = new JSONObject();
        try {
            payload.put("type", "usermsgs");
            payload.put("user", userId);
            payload.put("kind", type);
            // As with the other request builders, a JSON failure leaves the screen in its loading
            // state with no request sent.
            this.dispatcher.sendMessage(payload);
        } catch (JSONException ignored) {
        }
    }

}

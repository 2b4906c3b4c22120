/*
 * RecyclerView adapter for the chat list. It picks a row layout from each ChatItem's type, hands
 * binding to BaseViewHolder.bind and keeps the list at a rolling 200 entries. addItem appends
 * messages and rewrites the state of neighbouring messages from the same user, so those rows draw
 * as one grouped bubble. The shuffled hueAngles list, the linkImagesEnabled preference and the
 * owning fragment are shared with every ChatItemViewHolder through its adapter field.
 */
package app.chat;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;
import com.dorvefen.privevo.chat.ChatFragment;

import app.base.BaseViewHolder;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class ChatAdapter extends RecyclerView.Adapter {
    public List items;
    public final ChatHandler handler;
    public final ChatFragment fragment;

    public List extraItems;
    /**
     * Holds the 73 hues 0, 5, ..., 360. The fixed seed gives the same shuffled order on each run,
     * so a given user id maps to the same name color every time.
     */
    public final ArrayList hueAngles;
    public boolean linkImagesEnabled = true;

    public ChatAdapter(ChatFragment activity, ArrayList items) {
        super();

        this.fragment = activity;
        this.items = items;

        handler = new ChatHandler(activity);
        hueAngles = new ArrayList();

        for (int i = 0; i <= 360; i += 5)
            hueAngles.add(i);
        Collections.shuffle(hueAngles, new Random(468450954));

        // The load_link_img preference is read once here, so a later change takes effect only in a
        // new adapter.
        linkImagesEnabled = PreferencesStore.getInstance().getBoolean("load_link_img", true);
    }

    @Override
    public final int getItemCount() {
        // Only the first 200 items are shown, even if the list passed in is larger; addItem trims
        // the list to that size as it appends.
        return Math.min(items.size(), 200);
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ChatItem) items.get(position)).type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 and any unknown type use the left bubble, type 1 the right bubble, type 2 the
        // unread-messages separator and type 3 the progress bar.
        return viewType == ChatItemViewHolder.VIEW_TYPE_DEFAULT ?
                new ChatItemViewHolder(this, Utils.inflateView(parent, R.layout.fragment_chat_item_left, parent, false)) :
                viewType == 1 ?
                        new ChatItemViewHolder(this, Utils.inflateView(parent, R.layout.fragment_chat_item_right, parent, false)) :
                        viewType == 2 ?
                                new LoadingViewHolder(Utils.inflateView(parent, R.layout.fragment_chat_unread_msgs, parent, false), 1) :
                                viewType == 3 ?
                                        new LoadingViewHolder(Utils.inflateView(parent, R.layout.fragment_chat_progress_bar, parent, false), 0) :
                                        new ChatItemViewHolder(this, Utils.inflateView(parent, R.layout.fragment_chat_item_left, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder) holder).bind(position);
    }

    public final int addItem(ChatItem message) {
        // The list is trimmed only when it holds exactly 200 items: the oldest item is dropped
        // before the new one is appended. A list that already holds more is not trimmed.
        if (items.size() == 200) {
            this.items.remove(0);
            notifyItemRemoved(0);
        }

        int i = items.size();
        items.add(message);
        if (i > 0) {
            ChatItem prev = (ChatItem) items.get(i - 1);
            // Consecutive messages from the same user are grouped
            if (prev instanceof ChatMessage) {
                // Example: the same user sends three messages in a row. The first stays at state
                // 0. The second gets 3 and turns the first from 0 to 1. The third gets 3 and turns
                // the second from 3 to 2, giving start, middle and end.
                if (message instanceof ChatMessage && message.type == 0) {
                    ChatMessage prevMsg = (ChatMessage) prev;
                    ChatMessage newMsg = (ChatMessage) message;
                    if (prevMsg.userId == newMsg.userId) {
                        newMsg.state = 3;
                        if (prevMsg.state == 3)
                            prevMsg.state = 2;
                        else if (prevMsg.state == 0)
                            prevMsg.state = 1;
                    }
                }
            }
            // The previous row is rebound on every append, because its state, and with it its
            // bubble shape, may have changed.
            notifyItemChanged(i - 1);
        }

        notifyItemInserted(i);
        // Returns the new item's index, counted after any trim.
        return i;
    }

    public final void removeItem(int i) {
        this.items.remove(i);
        this.notifyItemRemoved(i);
    }
}

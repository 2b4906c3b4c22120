package androidx.recyclerview.widget;

import android.view.View;

import app.chat.ChatItem;
import app.chat.ChatListUpdateTask;
import app.chat.ChatMessage;

import com.dorvefen.privevo.chat.ChatFragment;

import java.util.List;

/**
 * Scroll listener of the chat list (kind 1). At the bottom it follows new messages; at either end
 * it asks for the next page (a loading row is shown until the page arrives); when a scroll stops it
 * flashes the row that was jumped to.
 */
public final class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;
    /** Id of the oldest message an older page was last asked for, so an empty answer is not asked again. */
    public long requestedOldestId = -1L;

    public ChatScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ChatFragment fragment = (ChatFragment) this.target;
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.selectedPosition >= 0) {
            fragment.flashItem(fragment.selectedPosition);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ChatFragment fragment = (ChatFragment) this.target;
        List items = fragment.adapter.items;
        if (items.isEmpty()) return;
        int first = fragment.layoutManager.T0();
        int last = fragment.layoutManager.U0();
        int lastIndex = items.size() - 1;
        fragment.autoScrollEnabled = last >= lastIndex;
        if (fragment.autoScrollEnabled && fragment.hasPendingLoad && fragment.pageOffset > 0) {
            fragment.pageOffset = 0;
            fragment.newMsgsCountView.setVisibility(View.GONE);
            fragment.newestMsgsButton.setVisibility(View.GONE);
        }
        if (dy < 0 && first == 0 && items.get(0) instanceof ChatMessage) {
            long oldest = ((ChatMessage) items.get(0)).msgId;
            if (oldest != this.requestedOldestId) {
                this.requestedOldestId = oldest;
                recyclerView.post(new ChatListUpdateTask(this, 0));
                fragment.sendMsgsRequest(-1, oldest, fragment.chatState.expiryTime);
            }
        } else if (dy > 0 && last == lastIndex && !fragment.hasPendingLoad
                && items.get(lastIndex) instanceof ChatMessage) {
            recyclerView.post(new ChatListUpdateTask(this, 1));
            fragment.sendMsgsRequest(1, ((ChatMessage) items.get(lastIndex)).msgId, fragment.chatState.expiryTime);
        }
    }
}

/*
 * Sets the bottom spacing under each chat row from the message's state, using 2, 6 and 10 dp
 * converted to pixels once at construction. States 1 and 2 get the small gap, states 0 and 3 the
 * medium gap, and the adapter's last row always gets the large gap.
 */
package app.chat;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.chat.ChatFragment;

public final class MessageSpacingDecoration extends RecyclerView.ItemDecoration {
    public final ChatFragment chatFragment;
    public final int smallGap;
    public final int mediumGap;
    public final int largeGap;

    public MessageSpacingDecoration(ChatFragment fragment) {
        this.chatFragment = fragment;
        // The cast truncates the converted pixel value; on a screen with density 2.0, 2, 6 and 10
        // dp become 4, 12 and 20 px.
        this.smallGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, fragment.getResources().getDisplayMetrics());
        this.mediumGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0f, fragment.getResources().getDisplayMetrics());
        this.largeGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, fragment.getResources().getDisplayMetrics());
    }

    @Override
    public final void a(Rect outRect, View view, RecyclerView parent) {
        int position = RecyclerView.M(view);

        // Position 0, non-message items and other states keep whatever bottom offset outRect
        // already had; the size check keeps the lookup inside the list.
        if (position > 0 && position < chatFragment.adapter.items.size()) {
            ChatItem item = (ChatItem) this.chatFragment.adapter.items.get(position);

            if (item instanceof ChatMessage) {
                ChatMessage message = (ChatMessage) item;
                int messageState = message.state;
                switch (messageState) {
                    case 0:
                        outRect.bottom = mediumGap;
                        break;

                    case 1:
                    case 2:
                        outRect.bottom = smallGap;
                        break;

                    case 3:
                        outRect.bottom = mediumGap;
                        break;
                }
            }
        }

        // This check comes after the switch so the last row's large gap overrides any gap set
        // above.
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = largeGap;
        }
    }
}

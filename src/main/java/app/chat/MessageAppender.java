/*
 * Adds one incoming message to the fragment's list on the view's thread, from final fields
 * captured when the task was built. Nothing happens once wasPaused is set. A local message is
 * always added, with the value 4 where other messages pass replies, and with a timestamp taken at
 * run time. Other messages go through pageOffset counting, which decides whether the item is added
 * and whether the new-message counter is shown.
 */
package app.chat;

import android.view.View;

import com.dorvefen.privevo.chat.ChatFragment;

import java.util.Locale;

public final class MessageAppender implements Runnable {
    public final ChatFragment fragment;
    public final boolean local;
    public final long messageId;
    public final int userId;
    public final String nickname;
    public final String text;
    public final String username;
    public final int attribute;
    public final String content;
    public final PrivonorSemaphore semaphore;
    public final int flags;
    public final int level;
    public final String avatar;
    public final int color;
    public final String extra;
    public final String url;
    public final int replies;

    public MessageAppender(ChatFragment fragment, boolean local, long messageId, int userId, String nickname, String text, String username, int attribute, String content, PrivonorSemaphore semaphore, int flags, int level, String avatar, int color, String extra, String url, int replies) {
        this.fragment = fragment;
        this.local = local;
        this.messageId = messageId;
        this.userId = userId;
        this.nickname = nickname;
        this.text = text;
        this.username = username;
        this.attribute = attribute;
        this.content = content;
        this.semaphore = semaphore;
        this.flags = flags;
        this.level = level;
        this.avatar = avatar;
        this.color = color;
        this.extra = extra;
        this.url = url;
        this.replies = replies;
    }

    @Override
    public final void run() {
        MessageAppender messageAppender = this;
        ChatFragment chatFragment = messageAppender.fragment;
        if (!chatFragment.wasPaused) {
            if (messageAppender.local) {
                // The timestamp is the device clock in seconds. addItem returns the new position,
                // which is passed to messagesView.l0.
                int addMessage = chatFragment.adapter.addItem(new ChatMessage(messageAppender.messageId, messageAppender.userId, 0, messageAppender.nickname, messageAppender.text, messageAppender.username, messageAppender.attribute, messageAppender.content, messageAppender.semaphore, System.currentTimeMillis() / 1000, 1, messageAppender.flags, messageAppender.level, messageAppender.avatar, messageAppender.color, 4, messageAppender.extra, messageAppender.url));
                chatFragment.sendingEnabled = true;
                chatFragment.messagesView.l0(addMessage);
            } else {
                // The counter grows before the check. Appending continues only below 200 and while
                // the newest page is loaded (firstLoad).
                if (++chatFragment.pageOffset < 200 && chatFragment.firstLoad) {
                    // Within the limit, the item is added only if hasPendingLoad is already true.
                    if (chatFragment.hasPendingLoad) {
                        int addMessage2 = chatFragment.adapter.addItem(new ChatMessage(messageAppender.messageId, messageAppender.userId, 0, messageAppender.nickname, messageAppender.text, messageAppender.username, messageAppender.attribute, messageAppender.content, messageAppender.semaphore, System.currentTimeMillis() / 1000, 1, messageAppender.flags, messageAppender.level, messageAppender.avatar, messageAppender.color, messageAppender.replies, messageAppender.extra, messageAppender.url));
                        if (chatFragment.autoScrollEnabled) {
                            chatFragment.chatState.expiryTime = messageAppender.messageId;
                            // With auto-scroll, the increment is undone and expiryTime follows the
                            // newest message.
                            chatFragment.pageOffset--;
                            chatFragment.sendingEnabled = true;
                            chatFragment.messagesView.l0(addMessage2);
                            chatFragment.hasPendingLoad = true;
                        } else if (addMessage2 == 199) {
                            chatFragment.retryCount--;
                        }
                    }
                } else {
                    // Once pageOffset reaches 200 or firstLoad is false, sending and pending load
                    // are switched off, so later calls add nothing while hasPendingLoad stays
                    // false.
                    chatFragment.sendingEnabled = false;
                    chatFragment.hasPendingLoad = false;
                }
                // The counter shows pageOffset as plain digits, so five unseen messages show "5".
                // With auto-scroll, the undone increment keeps this number from growing.
                if (chatFragment.pageOffset > 0) {
                    chatFragment.newMsgsCountView.setVisibility(View.VISIBLE);
                    chatFragment.newestMsgsButton.setVisibility(View.VISIBLE);
                    chatFragment.newMsgsCountView.setText(String.format(Locale.US, "%d", Integer.valueOf(chatFragment.pageOffset)));
                }
            }
        }
    }
}

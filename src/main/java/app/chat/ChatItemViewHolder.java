/*
 * Binds one ChatMessage to a left or right chat row. bind formats the send time relative to today
 * and picks bubble drawables from the message type and from the grouping state that
 * ChatAdapter.addItem assigns. It then fills in the name, rank, level, avatar (a Glide image or
 * colored initials), badge, link image, reply preview and, for the user's own messages, the send
 * status. Name and avatar colors come from the adapter's shared hueAngles, and new touch and click
 * listeners for the message are attached on every bind. Holders are reused, so most views get
 * their visibility set on every path.
 */
package app.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvefen.privevo.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import app.imageload.LoadOptions;
import app.base.BaseViewHolder;
import app.privevo.ui.Utils;
import app.ui.color.ColorCompat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class ChatItemViewHolder extends BaseViewHolder {
    /**
     * Matches the left-bubble view type, which onCreateViewHolder checks first.
     */
    public final static int VIEW_TYPE_DEFAULT = 0;

    public final ConstraintLayout speechBubble;
    public final ImageView chatShapeCorner, avatar, badge, contentImage, mutedImg;
    public final TextView avatarText, titleName, name, markCount, rank, lvl, content, msgDate, replyName, replyContent;
    public final ProgressBar status;
    public final ConstraintLayout replyView;
    public final ImageView statusError;
    public final ChatAdapter adapter;
    public boolean mine = false, selected = false, pressed = false;

    public ChatItemViewHolder(ChatAdapter adapter, View v) {
        super(v);

        this.adapter = adapter;
        this.view = v;

        avatar = v.findViewById(R.id.avatar);
        badge = view.findViewById(R.id.badge);
        avatarText = view.findViewById(R.id.avatar_text);
        titleName = view.findViewById(R.id.title_name);
        name = view.findViewById(R.id.name);
        markCount = view.findViewById(R.id.mark_count);
        mutedImg = view.findViewById(R.id.muted_img);
        rank = view.findViewById(R.id.rank);
        lvl = view.findViewById(R.id.lvl);
        content = view.findViewById(com.appsflyer.R.id.content);
        msgDate = view.findViewById(R.id.msg_date);
        status = view.findViewById(R.id.status);
        statusError = view.findViewById(R.id.status_error);
        replyView = view.findViewById(R.id.reply_view);
        // Reply name and reply content are looked up inside replyView, so both must be its
        // descendants.
        replyName = replyView.findViewById(R.id.reply_name);
        replyContent = replyView.findViewById(R.id.reply_content);
        chatShapeCorner = view.findViewById(R.id.chatshape_corner);
        speechBubble = view.findViewById(R.id.speech_bubble);
        contentImage = view.findViewById(R.id.content_image);
    }

    @Override
    public final void bind(int position) {
        // The item at this position must be a ChatMessage, or the cast throws.
        ChatMessage message = (ChatMessage) adapter.items.get(position);

        final Calendar msgcal = Calendar.getInstance();
        // timestamp holds seconds, and Calendar takes milliseconds.
        msgcal.setTimeInMillis(message.timestamp * 1000);

        final Calendar nowcal = Calendar.getInstance();
        nowcal.setTimeInMillis(System.currentTimeMillis());

        boolean avt = false;
        final int resource;
        final int resourceStart;
        final int resourceMiddle;
        final int resourceEnd;

        String dateText;

        Integer msgdio, nowdio;

        msgdio = msgcal.get(Calendar.DAY_OF_YEAR);
        nowdio = nowcal.get(Calendar.DAY_OF_YEAR);

        // Same year and same day gives "HH:mm", same year on another day gives "MMM dd - HH:mm",
        // and another year gives "yyyy MMM dd - HH:mm " with a trailing space. Locale.US keeps
        // month names in English. The year is checked first, so a message from the same day of the
        // year in a past year falls into the third case.
        if (msgcal.get(Calendar.YEAR) == nowcal.get(Calendar.YEAR)) {
            if (msgdio.equals(nowdio))
                dateText = new SimpleDateFormat("HH:mm", Locale.US).format(msgcal.getTime());
            else
                dateText = new SimpleDateFormat("MMM dd - HH:mm", Locale.US).format(msgcal.getTime());
        } else
            dateText = new SimpleDateFormat("yyyy MMM dd - HH:mm ", Locale.US).format(msgcal.getTime());

        msgDate.setText(dateText);

        // Type 1 is the right-side row; its name color is replaced further down.
        boolean mainGui = message.type == 1;

        // Any other type gets 0 for every shape, which leaves the bubble without a background.
        switch (message.type) {
            case 0: {
                resource = R.drawable.chatshape_left;
                resourceStart = R.drawable.chatshape_left_start;
                resourceMiddle = R.drawable.chatshape_left_middle;
                resourceEnd = R.drawable.chatshape_left_end;

                break;
            }
            case 1: {
                resource = R.drawable.chatshape_right;
                resourceStart = R.drawable.chatshape_right_start;
                resourceMiddle = R.drawable.chatshape_right_middle;
                resourceEnd = R.drawable.chatshape_right_end;

                break;
            }
            default: {
                resource = 0;
                resourceStart = 0;
                resourceMiddle = 0;
                resourceEnd = 0;
            }
        }

        // A non-empty mention is loaded by Glide as the avatar image; otherwise initials are
        // drawn.
        if (message.mention != null && !message.mention.isEmpty())
            avt = true;

        // These are reset first because the holder may still show them from an earlier message;
        // the group branches turn them back on.
        markCount.setVisibility(View.GONE);
        mutedImg.setVisibility(View.GONE);
        badge.setVisibility(View.GONE);

        // State 1 starts a group of messages from one user, 2 continues it, 3 ends it
        switch (message.state) {
            // First row of a group: name and level are shown, with no avatar or bubble corner,
            // using the start shape.
            case 1: {
                titleName.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);

                // The reply count and the muted icon appear only while the fragment's unreadCount
                // equals 3. The icon also needs the level bit given by Utils.passThroughCode(1).
                if (adapter.fragment.unreadCount == 3) {
                    if (message.replies > 0) {
                        markCount.setVisibility(View.VISIBLE);
                        markCount.setText(String.valueOf(message.replies));
                    }

                    if ((message.level & Utils.passThroughCode(1)) != 0) {
                        mutedImg.setVisibility(View.VISIBLE);
                    }
                }

                lvl.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.GONE);
                avatarText.setVisibility(View.GONE);
                chatShapeCorner.setVisibility(View.GONE);
                speechBubble.setBackgroundResource(resourceStart);

                break;
            }
            // Middle row: header and avatar are hidden, using the middle shape.
            case 2: {
                titleName.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                lvl.setVisibility(View.GONE);
                avatar.setVisibility(View.GONE);
                avatarText.setVisibility(View.GONE);
                chatShapeCorner.setVisibility(View.GONE);
                speechBubble.setBackgroundResource(resourceMiddle);

                break;
            }
            // Last row: avatar and bubble corner are shown and the header is hidden, using the end
            // shape.
            case 3: {
                titleName.setVisibility(View.GONE);
                name.setVisibility(View.GONE);
                lvl.setVisibility(View.GONE);
                avatar.setVisibility(View.VISIBLE);

                if (avt) {
                    // A transparent background clears any color left by the initials path.
                    // Listener kind 0 puts an info icon in place if the load fails.
                    avatar.setBackgroundResource(android.R.color.transparent);
                    ((RequestBuilder) Glide.with(adapter.fragment)
                            .load(message.mention)
                            .o(100))
                            .listener(new AvatarLoadListener(this, 0))
                            .D_2(LoadOptions.forAvatar())
                            .into(avatar);
                    avatarText.setVisibility(View.GONE);
                } else
                    avatarText.setVisibility(View.VISIBLE);

                // extra must not be null. Values starting with "d" are resolved as resource names
                // in the app package with no default type; any other value is loaded by Glide into
                // the badge.
                if (!message.extra.isEmpty()) {
                    badge.setVisibility(View.VISIBLE);
                    if (message.extra.startsWith("d")) {
                        Context ctx = badge.getContext();
                        badge.setImageResource(ctx.getResources().getIdentifier(message.extra, null, ctx.getPackageName()));
                    } else
                        Glide.with(adapter.fragment)
                                .load(message.extra)
                                .into(badge);
                }

                chatShapeCorner.setVisibility(View.VISIBLE);
                speechBubble.setBackgroundResource(resourceEnd);

                break;
            }
            // State 0 and any unknown state: a standalone message with header, avatar, corner and
            // the full bubble shape.
            default: {
                titleName.setVisibility(View.VISIBLE);
                name.setVisibility(View.VISIBLE);

                if (adapter.fragment.unreadCount == 3) {
                    if (message.replies > 0) {
                        markCount.setVisibility(View.VISIBLE);
                        markCount.setText(String.valueOf(message.replies));
                    }

                    if ((message.level & Utils.passThroughCode(1)) != 0) {
                        mutedImg.setVisibility(View.VISIBLE);
                    }
                }

                lvl.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.VISIBLE);

                if (avt) {
                    avatar.setBackgroundResource(android.R.color.transparent);
                    ((RequestBuilder) Glide.with(adapter.fragment)
                            .load(message.mention)
                            .o(100))
                            .listener(new AvatarLoadListener(this, 1))
                            .D_2(LoadOptions.forAvatar())
                            .into(avatar);
                    avatarText.setVisibility(View.GONE);
                } else
                    avatarText.setVisibility(View.VISIBLE);

                if (!message.extra.isEmpty()) {
                    badge.setVisibility(View.VISIBLE);
                    if (message.extra.startsWith("d")) {
                        Context ctx = badge.getContext();
                        badge.setImageResource(ctx.getResources().getIdentifier(message.extra, null, ctx.getPackageName()));
                    } else
                        Glide.with(adapter.fragment)
                                .load(message.extra)
                                .into(badge);
                }

                chatShapeCorner.setVisibility(View.VISIBLE);
                speechBubble.setBackgroundResource(resource);
            }
        }

        // The level text comes from flags; for example, flags 12 gives "lvl 12".
        lvl.setText(String.format(Locale.US, "lvl %d", message.flags));

        if (message.rank == 0) {
            // INVISIBLE keeps the rank's space in the layout, unlike GONE.
            rank.setVisibility(View.INVISIBLE);
            rank.setText("");
            // Color filters are cleared here only for unranked users; the ranked branch leaves the
            // drawables as they are.
            speechBubble.getBackground().clearColorFilter();
            chatShapeCorner.getBackground().clearColorFilter();

            // Mask 1 is Linkify.WEB_URLS, so an unranked message gets clickable web links only
            // when color is 1 or the message is the user's own.
            if (message.color == 1 || message.type == 1)
                content.setAutoLinkMask(1);
            else
                content.setAutoLinkMask(0);

            replyView.getBackground().clearColorFilter();
        } else {
            // Every ranked message gets web links. Rank 2 shows "Bot", rank 3 shows "Mod", and any
            // other rank gets an empty label.
            content.setAutoLinkMask(1);

            rank.setText("");
            switch (message.rank) {
                case 2: {
                    rank.setText("   Bot");

                    break;
                }
                case 3: {
                    rank.setText("   Mod");
                }
            }

            // The rank label shows only on rows that also show the name (states 0 and 1). Any
            // other state value keeps the visibility from the previous bind.
            switch (message.state) {
                case 0:
                case 1: {
                    rank.setVisibility(View.VISIBLE);

                    break;
                }
                case 2:
                case 3: {
                    rank.setVisibility(View.INVISIBLE);
                }
            }
        }

        // A trailing space separates the title from the username shown after it.
        if (!message.name.isEmpty())
            titleName.setText(message.name + " ");
        else
            titleName.setText("");
        name.setText(message.username);

        // Example: userId 100 gives index 100 % 73 = 27, and the hue stored there is used at
        // saturation 0.5 and value 1.
        int color = Color.HSVToColor(new float[]{
                (Integer) adapter.hueAngles.get(message.userId % adapter.hueAngles.size()),
                0.5f,
                1f});

        // The user's own messages use the bluewhite resource color instead.
        if (mainGui)
            color = ColorCompat.getColor(adapter.fragment.getResources(), R.color.bluewhite, null);

        name.setTextColor(color);

        if (!avt) {
            String avatarString = "";

            // Initials: first letter and the letter after the first space
            if (!message.username.isEmpty()) {
                avatarString = String.valueOf(message.username.charAt(0));

                // Example: "Ann Lee" gives "AL" and "Bob" gives "B". "Bob " also gives "B",
                // because no letter follows the space. An empty username leaves the avatar text
                // empty.
                int i = message.username.indexOf(' ');
                if (i != -1 && i + 1 < message.username.length())
                    avatarString += String.valueOf(message.username.charAt(i + 1));
            }

            // Cancels any Glide load into the avatar from an earlier bind, so a late image cannot
            // cover the initials.
            Glide.with(adapter.fragment).clear(new DrawableImageViewTarget(avatar));
            avatar.setBackgroundColor(color);
            avatarText.setText(avatarString);

            // Perceived brightness decides between dark and light text
            double a = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
            // Example: the color (255, 128, 128) scores 76.2 + 75.1 + 14.6 = 166, which is not
            // above 186, so the initials are white.
            if (a > 186)
                avatarText.setTextColor(Color.rgb(0, 0, 0));
            else
                avatarText.setTextColor(Color.rgb(255, 255, 255));
        }

        content.setText(message.content);

        // The link image appears only for a non-empty url while linkImagesEnabled is on; tapping
        // it goes to listener kind 2.
        if (message.url != null && !message.url.isEmpty() && adapter.linkImagesEnabled) {
            contentImage.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(adapter.fragment)
                    .load(message.url)
                    .o(400))
                    .into(contentImage);
            contentImage.setOnClickListener(new ChatItemClickListener(this, message, 2));
        } else
            contentImage.setVisibility(View.GONE);

        // Touch listeners are created anew on each bind, so they refer to the message now shown.
        speechBubble.setOnTouchListener(new ChatItemTouchListener(this, message, 1));
        content.setOnTouchListener(new ChatItemTouchListener(this, message, 0));

        // A non-null semaphore turns on the reply preview. Its uuid is shown as the name and its
        // key as the quoted text, which is hidden when empty. Tapping the preview goes to listener
        // kind 0.
        if (message.semaphore != null) {
            replyName.setText(message.semaphore.uuid);

            if (!((String) message.semaphore.key).isEmpty()) {
                replyContent.setText((String) message.semaphore.key);
                replyContent.setVisibility(View.VISIBLE);
            } else
                replyContent.setVisibility(View.GONE);

            replyName.setVisibility(View.VISIBLE);
            replyView.setVisibility(View.VISIBLE);
            replyView.setOnClickListener(new ChatItemClickListener(this, message, 0));
        } else {
            replyName.setVisibility(View.GONE);
            replyContent.setVisibility(View.GONE);
            replyView.setVisibility(View.GONE);
        }

        // Left rows (type 0) get an avatar click listener; right rows (type 1) show the send
        // status instead.
        switch (message.type) {
            case 0: {
                avatar.setOnClickListener(new ChatItemClickListener(this, message, 1));

                break;
            }
            case 1: {
                // Send status of own messages
                switch (message.kind) {
                    // Kind 0 shows the progress bar, kind 2 the error icon and kind 1 neither. Any
                    // other value leaves both as the previous bind left them.
                    case 1: {
                        status.setVisibility(View.GONE);
                        statusError.setVisibility(View.GONE);

                        break;
                    }
                    case 0: {
                        status.setVisibility(View.VISIBLE);
                        statusError.setVisibility(View.GONE);

                        break;
                    }
                    case 2: {
                        status.setVisibility(View.GONE);
                        statusError.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}

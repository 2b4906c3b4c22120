// Stand-in for AndroidX NotificationCompat.Builder (renamed into an app package): collects the parts of a notification and builds it.
package app.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.text.Html;
import android.util.Base64;

import java.util.ArrayList;

import compat.StringUtils;

public final class NotificationBuilder {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;
    private final Context context;
    private final String channelId;
    /** Holds icon, when, flags, lights, vibration and ticker. */
    public final Notification notification = new Notification();
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence title;
    public CharSequence text;
    public CharSequence subText;
    public PendingIntent contentIntent;
    public Bitmap largeIcon;
    public String groupKey;
    public boolean groupSummary;
    public int groupAlertBehavior;
    public long timeoutAfter;
    public int color;
    public boolean onlyAlertOnce;
    public boolean showWhen = true;
    public String category;
    public int visibility;
    public boolean showBadge = true;
    public int number;
    public boolean localOnly;
    public boolean foregroundService;
    public int priority;
    public int progress;
    public int progressMax;
    public boolean progressIndeterminate;
    private Object style;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public static CharSequence limitCharSequenceLength(CharSequence cs) {
        return cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH ? cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH) : cs;
    }

    public static CharSequence fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** Decodes a base64 image (optionally as a data: URL); null if it is not one. */
    public static Bitmap decodeIcon(String encoded) {
        try {
            int comma = encoded.indexOf("base64,");
            byte[] bytes = Base64.decode(comma >= 0 ? encoded.substring(comma + 7) : encoded, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setTitle(CharSequence value) {
        title = limitCharSequenceLength(value);
    }

    public void setContentTitle(CharSequence value) {
        setTitle(value);
    }

    public void setText(CharSequence value) {
        text = limitCharSequenceLength(value);
    }

    public void setContentText(CharSequence value) {
        setText(value);
    }

    public void setLargeIcon(Bitmap icon) {
        largeIcon = icon;
    }

    public void setStyle(Object style) {
        this.style = style;
    }

    public void setFlag(int mask, boolean on) {
        notification.flags = on ? notification.flags | mask : notification.flags & ~mask;
    }

    public Notification build() {
        Notification.Builder b = new Notification.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(text)
                .setSubText(subText)
                .setContentIntent(contentIntent)
                .setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setShowWhen(showWhen)
                .setTicker(notification.tickerText)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setGroup(groupKey)
                .setGroupSummary(groupSummary)
                .setGroupAlertBehavior(groupAlertBehavior)
                .setCategory(category)
                .setVisibility(visibility)
                .setNumber(number)
                .setLocalOnly(localOnly)
                .setColor(color)
                .setTimeoutAfter(timeoutAfter)
                .setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS);
        if (largeIcon != null) b.setLargeIcon(largeIcon);
        for (NotificationAction a : actions) {
            b.addAction(new Notification.Action.Builder(Icon.createWithResource(context, a.icon), a.title, a.intent).build());
        }
        if (style instanceof BigPictureStyle) {
            b.setStyle(new Notification.BigPictureStyle().bigPicture(((BigPictureStyle) style).picture));
        } else if (style instanceof StringUtils) {
            b.setStyle(new Notification.BigTextStyle().bigText(((StringUtils) style).bigText));
        }
        Notification built = b.build();
        built.flags |= notification.flags;
        return built;
    }
}

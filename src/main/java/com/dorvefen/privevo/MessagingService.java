/*
 * Receives Firebase Cloud Messaging data messages and reacts according to their fields. A req
 * value of 1, 3, 4 or 10 relays the message inside the app through LocalBroadcastManager, and 2
 * opens VPNActivity. A value of 100 routes by channel_id to an in-app broadcast, a reply to the
 * server, an activity launch or a system notification built by showNotification. onNewToken saves
 * the Firebase token in PreferencesStore and sets a flag; updateToken sends the token when that
 * flag is 1 or no token is stored. An exception during message handling is reported through
 * ServerApi.sendDebugLog instead of propagating.
 */
package com.dorvefen.privevo;

import logging.AppLog;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.NotificationChannels;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ServerResponseHandler;
import app.ui.NotificationBuilder;
import compat.StringUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Reads this process's importance through getMyMemoryState; both a foreground process and a
     * merely visible one count as in the foreground.
     */
    public static boolean isAppInForeground() {

        ActivityManager.RunningAppProcessInfo ret = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(ret);
        return ret.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                || ret.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;

    }

    /**
     * Sends the stored token through ServerApi when the update flag is 1 (its default) or the
     * stored token is empty. It does so only once a non-empty user id is stored; otherwise nothing
     * happens.
     */
    public static void updateToken() {

        PreferencesStore preferencesStore = PreferencesStore.getInstance();
        int needupdfiretoken = preferencesStore.getInt("needupdfiretoken", 1);
        String firetoken = PreferencesStore.getInstance().getString("firetoken", "");

        if ( (needupdfiretoken == 1) || firetoken.isEmpty() ) {

            String id = preferencesStore.getString("id", "");
            if ( !id.isEmpty() ) {
                ServerApi serverApi = new ServerApi(3);
                serverApi.registerToken(1,id,firetoken);
            }

        }

    }

    /**
     * Posts a notification whose tap opens the given intent. The title argument names the channel,
     * from becomes the notification title and body the text, which is also rendered from HTML in
     * the expanded style.
     */
    public final void showNotification(String title, String channelId, int prio, String from, String body, Intent intent) {

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        int iconResId;

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
            // From Android O a notification needs a channel; creating one whose ID already exists
            // does not add a second channel.
            mNotificationManager.createNotificationChannel(NotificationChannels.createNamedChannel(channelId,title,prio));
        }

        // CLEAR_TOP with SINGLE_TOP reuses an instance of the target activity already at the top
        // of its task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Truncating the current time to an int gives each call its own request code, so an
        // earlier PendingIntent with an equal intent is not reused with its old extras.
        int requestCode = (int) System.currentTimeMillis();
        PendingIntent resultPendingIntent;
        // From Android S a mutability flag must be given explicitly; older versions get a one-shot
        // immutable intent.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) {
            resultPendingIntent = PendingIntent.getActivity(MessagingService.this, requestCode, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            resultPendingIntent = PendingIntent.getActivity(MessagingService.this, requestCode, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        }

        iconResId = getApplicationContext().getApplicationInfo().icon;

        NotificationBuilder nb = new NotificationBuilder(MessagingService.this,channelId);
        nb.setTitle(from);
        nb.setText(body);
        nb.notification.icon = iconResId;
        nb.setFlag(Notification.FLAG_AUTO_CANCEL,true);
        StringUtils bigTextStyle = new StringUtils();
        bigTextStyle.bigText = NotificationBuilder.fromHtml(body);
        nb.setStyle(bigTextStyle);
        nb.contentIntent = resultPendingIntent;
        // The fixed notification ID 0 makes each new notification replace the previous one posted
        // by this method.
        mNotificationManager.notify(0, nb.build());

    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        String from;
        String body;
        String foreground_msg = null;

        String messageId = remoteMessage.getMessageId();

        Map<String,String> data = remoteMessage.getData();
        // Messages without a data payload are ignored.
        if ( data.isEmpty() ) {
            return;
        }

        // The data map holds only strings, but org.json's getInt and optInt still parse numeric
        // strings, so "req":"3" reads as 3.
        JSONObject obj = new JSONObject(data);

        try {

            // A missing or non-numeric req throws JSONException, which the outer catch turns into
            // a debug log.
            int req = obj.getInt("req");

            if ( req == 1 ) {

                if ( obj.has("promocode") ) {
                    Intent intent = new Intent("promocode");
                    // optString yields an empty string when title is absent, which gives a message
                    // such as ". text"; msg is required.
                    foreground_msg = obj.optString("title") + ". " + obj.getString("msg");
                    intent.putExtra("msg",foreground_msg);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("eventname");
                    foreground_msg = obj.getString("msg");
                    intent.putExtra("msg",foreground_msg);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }

            } else if (req == 2) {
                // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(getApplicationContext(), VPNActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if ( req == 3 ) {
                Intent intent = new Intent("reward");
                // The msg text arrives URL-encoded and is decoded as UTF-8; the title is passed on
                // as received.
                foreground_msg = URLDecoder.decode(obj.getString("msg"), "UTF-8");
                intent.putExtra("msg", foreground_msg);
                intent.putExtra("title", obj.getString("title"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (req == 4) {
                Intent intent = new Intent("ad_reward");
                foreground_msg = URLDecoder.decode(obj.getString("msg"), "UTF-8");
                intent.putExtra("msg", foreground_msg);
                intent.putExtra("title", obj.getString("title"));
                // A missing or non-integer nextad aborts this broadcast through the outer catch.
                intent.putExtra("nextad",obj.getInt("nextad"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            } else if (req == 10) {

                PreferencesStore preferencesStore = PreferencesStore.getInstance();
                // Each chat reply raises a stored mention counter; putInt2 takes the value before
                // the key.
                int chat_mentions = preferencesStore.getInt("chat_mentions", 0);
                chat_mentions++;
                preferencesStore.putInt2(chat_mentions,"chat_mentions");

                Intent intent = new Intent("chat_reply");
                foreground_msg = URLDecoder.decode(obj.getString("msg"), "UTF-8");
                intent.putExtra("msg", foreground_msg);
                intent.putExtra("title", obj.getString("title"));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

            }

            // This check sits outside the chain above; since req holds a single value, at most one
            // branch runs.
            if (req == 100) {

                from = obj.getString("title");
                body = obj.getString("msg");
                String msgId = obj.optString("msgid", "");
                String channel = obj.getString("channel_id");
                // prio defaults to 3 and is passed on to channel creation; channel_id is required.
                int prio = obj.optInt("prio", 3);
                boolean reply = obj.optBoolean("reply", false);
                boolean notifDebug = obj.optBoolean("debug", false);

                PreferencesStore preferencesStore = PreferencesStore.getInstance();

                Bundle options = new Bundle();
                // With reply set, the Firebase message ID is carried into the extras of the screen
                // that the notification opens.
                if (reply) {
                    options.putString("fcm_message_id", messageId);
                }

                // The notif preference defaults to 1. For the chat, reward, event and promo
                // channels, any other value suppresses the system notification once their
                // foreground handling is done.
                int notif = preferencesStore.getInt("notif",1);

                // The debug report is sent before channel handling, so it goes out even when the
                // message ends without a notification.
                if (notifDebug) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type","notif_debug");
                        jsonObject.put("fcm_message_id",messageId);
                        jsonObject.put("notif",notif);
                        jsonObject.put("channel",channel);
                        jsonObject.put("msgid",msgId);
                        ApiRequest apiRequest = new ApiRequest("/data", jsonObject, 42, new ServerResponseHandler(MessagingService.this,1), 1);
                        apiRequest.execute(0);
                    } catch (JSONException e) {
                    }
                }

                String title;
                // For chat the counter is raised before the foreground check, so it grows even
                // when nothing is shown.
                if (channel.equals("chat_reply")) {

                    int chat_mentions = preferencesStore.getInt("chat_mentions", 0);
                    chat_mentions++;
                    preferencesStore.putInt2(chat_mentions,"chat_mentions");

                    // In the foreground a chat message produces neither a broadcast nor a
                    // notification.
                    if ( isAppInForeground() ) {
                        return;
                    }

                    title = "Chat";
                    if ( notif != 1 ) {
                        return;
                    }

                    body = URLDecoder.decode(body, "UTF-8");

                } else if (channel.equals("reward")) {

                    title = "Reward";
                    body = URLDecoder.decode(body, "UTF-8");

                    // While the app is visible the reward is relayed in-app instead of notified,
                    // regardless of the notif preference.
                    if ( isAppInForeground() ) {
                        Intent intent = new Intent("reward");
                        intent.putExtra("msg", body);
                        intent.putExtra("title", from);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }

                    if ( notif != 1 ) {
                        return;
                    }

                } else if (channel.equals("eventname")) {

                    title = "Event";

                    if ( isAppInForeground() ) {
                        Intent intent = new Intent("eventname");
                        // Foreground event and promo messages join title and body as "title.
                        // body", the same format req 1 uses.
                        intent.putExtra("msg", from + ". " + body);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }

                    if ( notif != 1 ) {
                        return;
                    }

                } else if (channel.equals("promocode")) {

                    // The promo flag is put into options before the foreground check, but it
                    // reaches the splash screen only when a notification is actually posted.
                    options.putBoolean("enable_promo_menu",true);
                    title = "Promo";

                    if ( isAppInForeground() ) {
                        Intent intent = new Intent("promocode");
                        intent.putExtra("msg", from + ". " + body);
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        return;
                    }

                    if ( notif != 1 ) {
                        return;
                    }

                } else if ( channel.equals("vpn") ) {

                    Intent intent = new Intent(getApplicationContext(), VPNActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return;

                } else if ( channel.equals("ping") ) {

                    // A ping is answered with a pong report to the server and never produces a
                    // notification; a JSON failure ends handling silently.
                    try {

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type","pong");
                        jsonObject.put("fcm_message_id",messageId);
                        jsonObject.put("notif",notif);
                        jsonObject.put("msgid",msgId);
                        ApiRequest apiRequest = new ApiRequest("/data", jsonObject, 42, new AlertDialogBuilder(MessagingService.this, 6), 1);
                        apiRequest.execute(0);

                        return;

                    } catch (JSONException e) {
                        return;
                    }

                } else {

                    // Any other channel still posts a notification, under a generic channel title,
                    // with the body not URL-decoded.
                    title = "PriveVo";

                }

                // The notification opens SplashScreen with the collected options as extras.
                Intent intent = new Intent(MessagingService.this, SplashScreen.class);
                intent.putExtras(options);
                showNotification(title, channel, prio, from, body, intent);

            }

        } catch (Exception e) {

            // The log carries the exception message, which may be null.
            ServerApi.sendDebugLog("NOTIFICATION", AppLog.begin(1, "Exception: ").append(e.getMessage()).toString());

        }

        remoteMessage.getNotification();
    }

    @Override
    public final void onNewToken(String token) {

        PreferencesStore preferencesStore = PreferencesStore.getInstance();
        // The flag makes the next updateToken call send the new token.
        preferencesStore.putString2("firetoken",token);
        preferencesStore.putInt2(1,"needupdfiretoken");

    }

}

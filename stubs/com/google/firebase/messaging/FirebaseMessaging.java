// Stand-in for FirebaseMessaging (not served here): the token is made from the device and app and kept until the service issues a new one; topic changes complete at once.
package com.google.firebase.messaging;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class FirebaseMessaging {
    /** The preferences that keep the current token. */
    static final String STORE = "com.google.android.gms.appid";
    private static FirebaseMessaging instance;
    private final Context context;
    private ScheduledExecutorService syncExecutor;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context app = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    Context getApplicationContext() {
        return context;
    }

    /** The current token: the one last issued (see FirebaseMessagingService), else one made from the device. */
    public Task<String> getToken() {
        String token = context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString("token", null);
        if (token == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = (androidId == null ? "" : androidId) + ":" + context.getPackageName();
            token = "fcm:" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8));
        }
        return Tasks.forResult(token);
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }

    /** Runs the sync task on a background thread after the delay. */
    public synchronized void enqueueTaskWithDelaySeconds(Runnable task, long delaySeconds) {
        if (syncExecutor == null) {
            syncExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        syncExecutor.schedule(task, delaySeconds, TimeUnit.SECONDS);
    }
}

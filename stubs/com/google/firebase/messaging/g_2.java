// Stand-in for Firebase messaging's activity-lifecycle callbacks (obfuscated name): notes notification opens.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public final class g_2 {
    private g_2() {
    }

    /** Logs that an activity was opened from a notification. */
    public static void a(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && "1".equals(extras.getString("google.c.a.e"))) {
            Log.d("FirebaseMessaging", "Notification opened: " + extras.getString("google.message_id"));
        }
    }
}

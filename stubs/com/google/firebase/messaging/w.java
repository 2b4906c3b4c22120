// Stand-in for Firebase messaging's SyncTask (obfuscated name): refreshes the token, retried when the network comes back.
package com.google.firebase.messaging;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class w implements Runnable {
    public final FirebaseMessaging c;

    public w(FirebaseMessaging messaging) {
        this.c = messaging;
    }

    public Context a() {
        return c.getApplicationContext();
    }

    /** Whether the device has a network connection. */
    public boolean b() {
        ConnectivityManager manager = (ConnectivityManager) a().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        c.getToken();
    }
}

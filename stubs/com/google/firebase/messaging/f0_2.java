// Stand-in for Firebase messaging's bind request (obfuscated name): an intent and the task finished when it is handled.
package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

public class f0_2 {
    public final Intent a;
    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public f0_2(Intent intent) {
        this.a = intent;
    }
}

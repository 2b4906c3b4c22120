// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): its diagnostics/command broadcast receiver.
package io.privonor.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;

import app.backend.PrivonorCallback;
import app.receiver.PendingResultHolder;

public class PrivonorActionReceiver extends BroadcastReceiver {
    /** Result code of a command that could not run. */
    public static final int a = 0;

    /** Commands: "diag", "test_user", "post_data" and "enable_log", with an optional "argument". */
    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (command == null) {
            setResultCode(a);
            return;
        }
        PendingResult result = goAsync();
        PendingResultHolder holder = new PendingResultHolder(context.getApplicationContext(), result);
        new PrivonorCallback(holder, context, command, intent.getStringExtra("argument"), null, 0).handleCommand();
    }

    /** The result extras of an uploaded data dump. */
    public static Bundle createPostDataBundle(Context context, String uuid, Date uploadedAt) {
        Bundle bundle = new Bundle(3);
        bundle.putString("uuid", uuid);
        bundle.putLong("uploaded_at", uploadedAt.getTime());
        bundle.putString("package", context.getPackageName());
        return bundle;
    }
}

// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): the service that keeps the SDK's process informed of the screen state.
package io.privonor.sdk.internal;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import app.provider.ConfigValues;

public class DeviceStatusService extends Service {
    /** Keeps "p" (the screen was off) current, which the usage collection reads. */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConfigValues values = new ConfigValues(0);
            values.putBoolean("p", Intent.ACTION_SCREEN_OFF.equals(intent.getAction()));
            values.apply(context);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}

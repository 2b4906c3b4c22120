/*
 * A service connection callback that only logs when the bound service connects or disconnects. It
 * keeps no reference to the binder.
 */
package app.backend;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class PrivonorServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Logger2.logMessage("Privonor Service Connected");
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // A disconnect is logged as a warning, while a connect is logged as a plain message.
        Logger2.logWarn("Playtime", "Privonor Service Disconnected");
    }
}

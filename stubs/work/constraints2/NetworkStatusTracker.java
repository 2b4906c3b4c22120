// Stand-in for WorkManager's NetworkStateTracker (renamed into the app's packages).
package work.constraints2;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import app.dispatch.EventBuilder;
import app.dispatch.SwitchingBroadcastReceiver;
import app.logging.AppLogger;
import app.work.constraints.NetworkState;

public final class NetworkStatusTracker extends ConstraintTracker {
    public static final String TAG = AppLogger.makeTag("NetworkStateTracker");

    private final ConnectivityManager connectivity;
    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            setState(getCurrentState());
        }

        @Override
        public void onLost(Network network) {
            setState(getCurrentState());
        }
    };
    private final SwitchingBroadcastReceiver receiver = new SwitchingBroadcastReceiver(this, 2);

    public NetworkStatusTracker(Context context, EventBuilder executor) {
        super(context, executor);
        connectivity = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public NetworkState getCurrentState() {
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivity.getNetworkCapabilities(network);
        boolean connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean validated = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        boolean metered = connectivity.isActiveNetworkMetered();
        boolean notRoaming = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
        return new NetworkState(connected, validated, metered, notRoaming);
    }

    @Override
    public Object getState() {
        return getCurrentState();
    }

    @Override
    public void startTracking() {
        if (Build.VERSION.SDK_INT >= 24) {
            connectivity.registerDefaultNetworkCallback(callback);
        } else {
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void stopTracking() {
        if (Build.VERSION.SDK_INT >= 24) {
            connectivity.unregisterNetworkCallback(callback);
        } else {
            appContext.unregisterReceiver(receiver);
        }
    }
}

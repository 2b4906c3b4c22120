package network;

import android.os.Handler;

/** Gets connectivity broadcasts as messages on its handler: 9 network state, 10 airplane mode. */
public final class ConnectivityService {
    public final Handler handler;

    public ConnectivityService(Handler handler) {
        this.handler = handler;
    }
}

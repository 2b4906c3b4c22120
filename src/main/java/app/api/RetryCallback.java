package app.api;

import app.network.ErrorListener;
import app.network.RequestError;
import app.network.TimeoutError;

/**
 * Only a timeout triggers a retry: setEmail is called again with one fewer retry left. Other
 * errors, or zero retries left, end silently.
 */
public final class RetryCallback implements ErrorListener {
    public final String tag;
    public final ServerActions owner;
    public final int retries;

    public RetryCallback(ServerActions serverActions, int i, String str, boolean z2) {
        this.owner = serverActions;
        this.retries = i;
        this.tag = str;
        this.flag = z2;
    }

    @Override
    public final void onResponse(RequestError error) {
        ServerActions serverActions = this.owner;
        // getClass() here only forces a null check on owner.
        serverActions.getClass();
        if (error instanceof TimeoutError) {
            int i = this.retries;
            if (i > 0) {
                serverActions.setEmail(this.tag, i - 1, this.flag);
            }
        }
    }

    public final boolean flag;
}

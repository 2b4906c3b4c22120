/*
 * Error listener that retries ServerActions.setEmail after a timeout, with one retry fewer and the
 * same tag and flag. It ignores any other error, a zero retry count or a missing owner.
 */
package app.api;

import net.ErrorListener;
import net.RequestError;
import app.network.TimeoutError;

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

    /** The /updrewardedad role (sent with no retries): it has no owner and drops its errors. */
    public RetryCallback(ServerApi serverApi, int i, int status, String message, int kind) {
        // status and kind are dropped. With a null owner, onError returns at once, so this
        // listener never retries.
        this(null, i, message, false);
    }

    @Override
    public final void onError(RequestError error) {
        ServerActions serverActions = this.owner;
        if (serverActions == null) {
            return;
        }
        if (error instanceof TimeoutError) {
            int i = this.retries;
            // For example, retries 2 calls setEmail with 1; a timeout while the count is already 0
            // stops the chain.
            if (i > 0) {
                serverActions.setEmail(this.tag, i - 1, this.flag);
            }
        }
    }

    public final boolean flag;
}

package app.api;

import app.network.TimeoutError;
import net.ErrorListener;
import net.RequestError;

/**
 * Error listener of sendConfirm: a timeout sends the confirmation again with one fewer retry.
 * Other errors, or no retries left, end silently.
 */
public final class ResponseDispatcher implements ErrorListener {
    public final ServerActions owner;
    public final int retries;
    public final int coinId;
    public final String block;

    public ResponseDispatcher(ServerActions owner, int retries, int coinId, String block, int kind) {
        this.owner = owner;
        this.retries = retries;
        this.coinId = coinId;
        this.block = block;
    }

    @Override
    public final void onError(RequestError error) {
        if (error instanceof TimeoutError && retries > 0) {
            owner.sendConfirm(retries - 1, coinId, block);
        }
    }
}

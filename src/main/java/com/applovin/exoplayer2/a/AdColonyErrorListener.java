package com.applovin.exoplayer2.a;

import app.api.ServerActions;
import app.network.TimeoutError;
import net.ErrorListener;
import net.RequestError;

/** Error listener of the AdColony rewarded-video check (/getadcolony): a timeout is retried while retries remain. */
public final class AdColonyErrorListener implements ErrorListener {
    public final ServerActions owner;
    public final boolean check;
    public final int retries;

    public AdColonyErrorListener(ServerActions owner, boolean check, int retries, int kind) {
        this.owner = owner;
        this.check = check;
        this.retries = retries;
    }

    @Override
    public final void onError(RequestError error) {
        if (error instanceof TimeoutError && retries > 0) {
            owner.fetchAdColony(check);
            return;
        }
        owner.showError("No response from server, please try again later");
    }
}

package com.applovin.exoplayer2.a;

import app.api.ServerActions;
import app.network.TimeoutError;
import net.ErrorListener;
import net.RequestError;

/** Error listener of the rewarded-video check: a timeout is retried while retries remain. */
public final class e_2 implements ErrorListener {
    public final ServerActions a;
    public final boolean b;
    public final int c;

    public e_2(ServerActions owner, boolean check, int retries, int kind) {
        this.a = owner;
        this.b = check;
        this.c = retries;
    }

    @Override
    public final void onError(RequestError error) {
        if (error instanceof TimeoutError && c > 0) {
            a.fetchAdColony(b);
            return;
        }
        a.showError("No response from server, please try again later");
    }
}

package com.applovin.exoplayer2.a;

import app.api.ServerApi;
import app.privevo.ui.PreferencesStore;
import net.ErrorListener;
import net.RequestError;

/** Error listener of /registertoken: resends while retries remain, else keeps the token for later. */
public final class i_2 implements ErrorListener {
    public final ServerApi a;
    public final String b;
    public final String c;
    public final int d;

    public i_2(ServerApi owner, String id, String token, int retries) {
        this.a = owner;
        this.b = id;
        this.c = token;
        this.d = retries;
    }

    @Override
    public final void onError(RequestError error) {
        if (d > 0) {
            a.registerToken(d - 1, b, c);
            return;
        }
        PreferencesStore.getInstance().putInt(1, "needupdfiretoken");
    }
}

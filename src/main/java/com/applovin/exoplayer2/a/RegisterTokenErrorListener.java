package com.applovin.exoplayer2.a;

import app.api.ServerApi;
import app.privevo.ui.PreferencesStore;
import net.ErrorListener;
import net.RequestError;

/** Error listener of /registertoken: resends while retries remain, else keeps the token for later. */
public final class RegisterTokenErrorListener implements ErrorListener {
    public final ServerApi owner;
    public final String id;
    public final String token;
    public final int retries;

    public RegisterTokenErrorListener(ServerApi owner, String id, String token, int retries) {
        this.owner = owner;
        this.id = id;
        this.token = token;
        this.retries = retries;
    }

    @Override
    public final void onError(RequestError error) {
        if (retries > 0) {
            owner.registerToken(retries - 1, id, token);
            return;
        }
        PreferencesStore.getInstance().putInt(1, "needupdfiretoken");
    }
}

package com.applovin.exoplayer2.a;

import com.dorvefen.privevo.VerifyPhoneActivity;

import app.api.PhoneVerifyRequests;
import app.api.ServerApi;
import net.ErrorListener;
import net.RequestError;

/**
 * Error listeners that resend while retries remain; kind 1 is /checkphone (value = number), any
 * other kind /updrid (value = id).
 */
public final class ResendErrorListener implements ErrorListener {
    public final int kind;
    public final Object owner;
    public final String value;
    public final int retries;

    public ResendErrorListener(Object owner, String value, int retries, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.retries = retries;
    }

    @Override
    public final void onError(RequestError error) {
        if (kind == 1) {
            PhoneVerifyRequests requests = (PhoneVerifyRequests) owner;
            if (retries > 0) {
                requests.checkPhone(retries - 1, value);
                return;
            }
            VerifyPhoneActivity activity = (VerifyPhoneActivity) requests.fragment;
            activity.showSmsCodeLayout();
            activity.showErrorSnackbar("No response from server, please try again later");
            return;
        }
        if (retries > 0) {
            ((ServerApi) owner).updRid(retries - 1, value);
        }
    }
}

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
public final class j_2 implements ErrorListener {
    public final int a;
    public final Object b;
    public final String c;
    public final int d;

    public j_2(Object owner, String value, int retries, int kind) {
        this.a = kind;
        this.b = owner;
        this.c = value;
        this.d = retries;
    }

    @Override
    public final void onError(RequestError error) {
        if (a == 1) {
            PhoneVerifyRequests requests = (PhoneVerifyRequests) b;
            if (d > 0) {
                requests.checkPhone(d - 1, c);
                return;
            }
            VerifyPhoneActivity activity = (VerifyPhoneActivity) requests.fragment;
            activity.showSmsCodeLayout();
            activity.showErrorSnackbar("No response from server, please try again later");
            return;
        }
        if (d > 0) {
            ((ServerApi) b).updRid(d - 1, c);
        }
    }
}

// Stand-in for Play services Auth, the holder of the Google sign-in API.
package com.google.android.gms.auth.api;

import app.gms.SmsClientBuilder;

import com.google.android.gms.common.api.h_2;
import com.google.android.gms.common.api.i_2;

public final class Auth {
    public static final i_2 GOOGLE_SIGN_IN_API = new i_2("Auth.GOOGLE_SIGN_IN_API", new SmsClientBuilder(3), new h_2());
}

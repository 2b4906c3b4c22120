// Stand-in for Play services GoogleSignInOptions (not served here): the sign-in request settings.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GoogleSignInOptions implements e_2 {
    /** email scope */
    public static final Scope v = new Scope("email");
    /** games scope, dropped when the lite games scope is asked for */
    public static final Scope z = new Scope("https://www.googleapis.com/auth/games");
    /** games lite scope */
    public static final Scope A = new Scope("https://www.googleapis.com/auth/games_lite");

    public final ArrayList<Scope> b;
    public final Account c;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    public final String n;
    public final String o;
    public final HashMap p;
    public final String q;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean requestEmail,
            boolean idTokenRequested, boolean serverAuthRequested, String serverClientId, String hostedDomain,
            HashMap extensions, String logInHint) {
        this.b = scopes;
        this.c = account;
        this.d = requestEmail;
        this.e = idTokenRequested;
        this.f = serverAuthRequested;
        this.n = serverClientId;
        this.o = hostedDomain;
        this.p = extensions;
        this.q = logInHint;
    }

    /** A copy of the extensions by type, so the caller's map can change freely. */
    public static HashMap b(Map extensions) {
        return extensions == null ? new HashMap() : new HashMap(extensions);
    }
}

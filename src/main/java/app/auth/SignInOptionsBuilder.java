/*
 * Collects sign-in settings in public fields and turns them into a GoogleSignInOptions. It can
 * start empty or be seeded from an existing options object. build() adjusts the scope set by two
 * fixed rules before it copies the set into the result.
 */
package app.auth;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import x4.l_2;

public final class SignInOptionsBuilder {

    public HashSet scopes = new HashSet();
    public Account account;

    public HashMap extensionTypes = new HashMap();

    public SignInOptionsBuilder() {}

    /**
     * Seeds every field from an existing options object; the scopes go into a new HashSet, so
     * later changes to this builder leave the source's set alone.
     */
    public SignInOptionsBuilder(GoogleSignInOptions options) {
        l_2.F(options);
        this.scopes = new HashSet(options.b);
        this.idTokenRequested = options.e;
        this.serverAuthRequested = options.f;
        this.requestEmail = options.d;
        this.serverClientId = options.n;
        this.account = options.c;
        this.hostedDomain = options.o;
        this.extensionTypes = GoogleSignInOptions.b(options.p);
        this.logInHint = options.q;
    }

    public boolean requestEmail;
    public boolean idTokenRequested;
    public String serverClientId;
    public String hostedDomain;
    public boolean serverAuthRequested;

    public String logInHint;

    /**
     * build() changes this builder's own scopes set, so any scopes it removes or adds stay in
     * place for later builds.
     */
    public final GoogleSignInOptions build() {
        Scope scope = GoogleSignInOptions.A;
        HashSet scopes = this.scopes;
        // When the set holds GoogleSignInOptions.A, GoogleSignInOptions.z is removed, so the two
        // are never passed on together.
        if (scopes.contains(scope)) {
            Scope scope2 = GoogleSignInOptions.z;
            if (scopes.contains(scope2)) {
                scopes.remove(GoogleSignInOptions.z);
            }
        }

        // The extra scope is added only if email is requested and there is either no account or at
        // least one scope; for example, an account with an empty scope set gets nothing added.
        if (this.requestEmail && (this.account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.v);
        }

        return new GoogleSignInOptions(3, new ArrayList<Scope>(scopes), this.account, this.requestEmail, this.idTokenRequested, this.serverAuthRequested, this.serverClientId, this.hostedDomain, this.extensionTypes, this.logInHint);
    }

}

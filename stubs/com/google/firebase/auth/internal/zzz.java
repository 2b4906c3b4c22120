// Stand-in for Firebase's AuthResult implementation (shipped obfuscated name).
package com.google.firebase.auth.internal;

import com.google.firebase.auth.AuthResult;

public class zzz implements AuthResult {
    private final zzaf user;
    private final zzx additionalUserInfo;
    private final Object credential;

    public zzz(zzaf user, zzx additionalUserInfo, Object credential) {
        this.user = user;
        this.additionalUserInfo = additionalUserInfo;
        this.credential = credential;
    }

    @Override
    public Object getUser() {
        return user;
    }

    @Override
    public Object getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}

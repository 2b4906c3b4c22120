// Stand-in for a Firebase sign-in holder (shipped obfuscated name): the credential to attach to results.
package com.google.firebase.auth.internal;

public class zzal {
    private final Object credential;

    public zzal(Object credential) {
        this.credential = credential;
    }

    public static Object zza(zzal holder) {
        return holder.credential;
    }
}

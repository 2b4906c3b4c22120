// Stand-in for Firebase's account-collision exception (not served here); zza attaches the credential to sign in with instead.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthUserCollisionException extends FirebaseException {
    private Object updatedCredential;

    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }

    public final FirebaseAuthUserCollisionException zza(Object credential) {
        this.updatedCredential = credential;
        return this;
    }
}

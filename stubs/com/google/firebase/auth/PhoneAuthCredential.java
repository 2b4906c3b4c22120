// Stand-in for Firebase PhoneAuthCredential (not served here); zza holds the verification proof.
package com.google.firebase.auth;

public class PhoneAuthCredential {
    private final String zza;
    private final String smsCode;

    PhoneAuthCredential(String verificationProof, String smsCode) {
        this.zza = verificationProof;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}

// Stand-in for Firebase PhoneAuthProvider (not served here): "sends" a code by SMS and answers at once with a code-sent event.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    /** The codes sent by SMS, by verification id: the phone reads them here and the backend checks them here. */
    public static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /** True when the code is the one sent for this verification. */
    public static boolean codeMatches(String verificationId, String code) {
        return code.equals(sentCodes.get(verificationId));
    }

    /** A new verification of the number: its code goes out by SMS and the callbacks hear the id. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Activity activity,
            OnVerificationStateChangedCallbacks callbacks) {
        String verificationId = "verification:" + phoneNumber + ":" + UUID.randomUUID();
        sentCodes.put(verificationId, String.format("%06d", RANDOM.nextInt(1000000)));
        new Handler(Looper.getMainLooper()).post(() -> callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }

    public static class ForceResendingToken {
    }
}

/*
 * Receives Firebase phone-auth events and feeds them into a shared RequestParams and the
 * VerifyPhoneActivity. onCodeSent stores the verification id in state.endpoint and shows the code
 * entry. onVerificationFailed logs and returns to phone entry with an error snackbar.
 * onVerificationCompleted stores the SMS code in state.userId, and only when no endpoint is stored
 * yet pulls a string out of the credential by reflection and posts it with the code.
 */
package app.privevo.ui;

import app.api.ServerApi;
import logging.AppLog;

import com.dorvefen.privevo.VerifyPhoneActivity;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.lang.reflect.Field;

public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    /**
     * An empty endpoint means no verification id has been stored yet; onVerificationCompleted
     * posts only in that case.
     */
    public final RequestParams state;
    /**
     * Typed as VerifyPhoneHolder, but the constructor only accepts a VerifyPhoneActivity, so the
     * casts in the other callbacks hold for holders built here.
     */
    public final VerifyPhoneHolder activity;

    public PhoneVerificationCallbacks(RequestParams state, VerifyPhoneActivity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void onVerificationCompleted(PhoneAuthCredential credential) {
        VerifyPhoneHolder activity = this.activity;
        String smsCode = credential.getSmsCode();
        state.userId = smsCode;
        // A null code becomes "", so the isEmpty check and the post never see null.
        if (smsCode == null) {
            smsCode = "";
            state.userId = smsCode;
        }
        // The code itself is kept out of the log
        ServerApi.sendDebugLog("PHONE_VERIFIER", AppLog.logBuilder(1, "onVerificationCompleted, smsCode:")
                .append(state.userId.isEmpty() ? "" : "***").toString());
        // If onCodeSent ran first, endpoint holds the verification id and this method ends without
        // posting.
        if (this.state.endpoint.isEmpty()) {
            try {
                // Read the verification proof from the credential's private field
                Field mVerificationProofField = credential.getClass().getDeclaredField("zza");
                mVerificationProofField.setAccessible(true);
                String verificationProof = (String) mVerificationProofField.get(credential);
                this.state.endpoint = verificationProof;
                this.state.post(this.state.userId, activity);
            } catch (Exception e) {
                PreferencesStore.getInstance().getString("id", "");
                try {
                    // In the fallback, the first String field longer than 100 characters becomes
                    // the endpoint; a 120-character field wins, a 40-character one is skipped, and
                    // getDeclaredFields gives the fields in no fixed order.
                    Field[] declaredFields = credential.getClass().getDeclaredFields();
                    // Fall back to the first long string field of the credential
                    for (Field field : declaredFields) {
                        try {
                            field.setAccessible(true);
                            if (field.getType().equals(String.class)) {
                                String candidate = (String) field.get(credential);
                                if (candidate != null && candidate.length() > 100) {
                                    this.state.endpoint = candidate;
                                    this.state.post(this.state.userId, activity);
                                    // Returning here skips the error logging below.
                                    return;
                                }
                            }
                        } catch (Exception e1) {
                            new ServerApi(1);
                            ServerApi.sendDebugLog("PHONE_VERIFIER", "onVerificationCompleted ERROR: " + e1.getMessage());
                        }
                    }
                    // With no match, "field not found" is logged, then each String field's name
                    // and length, 0 for null: for example "fields:3 a:0 b:40 ". The values
                    // themselves are never logged.
                    new ServerApi(1);
                    ServerApi.sendDebugLog("PHONE_VERIFIER", "onVerificationCompleted ERROR: field not found");
                    StringBuilder logStr = new StringBuilder("fields:" + declaredFields.length + " ");
                    for (Field field : declaredFields) {
                        try {
                            field.setAccessible(true);
                            if (field.getType().equals(String.class)) {
                                String value = (String) field.get(credential);
                                logStr.append(field.getName()).append(":").append(value == null ? 0 : value.length()).append(" ");
                            }
                        } catch (Exception e1) {
                            new ServerApi(1);
                            ServerApi.sendDebugLog("PHONE_VERIFIER", "onVerificationCompleted fields error: " + e1.getMessage());
                        }
                    }
                    new ServerApi(1);
                    ServerApi.sendDebugLog("PHONE_VERIFIER", logStr.toString());
                } catch (Exception e1) {
                    // Catches failures of the fallback itself, such as getDeclaredFields throwing.
                    ServerApi.sendDebugLog("PHONE_VERIFIER",
                            AppLog.logBuilder(1, "onVerificationCompleted ERROR: ").append(e1.getMessage()).toString());
                }
            }
        }
    }

    @Override
    public void onVerificationFailed(FirebaseException exception) {
        // The failure is logged first; the user then goes back to phone entry and sees the
        // exception message.
        ServerApi.sendDebugLog("PHONE_VERIFIER",
                AppLog.logBuilder(1, "onVerificationFailed: ").append(exception.getMessage()).toString());
        String message = exception.getMessage();
        VerifyPhoneActivity verifyActivity = (VerifyPhoneActivity) this.activity;
        verifyActivity.showPhoneEntryLayout();
        verifyActivity.showErrorSnackbar(message);
    }

    @Override
    public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        AppLog.log(1, "PHONE_VERIFIER", "onCodeSent");
        // Storing the id here makes a later onVerificationCompleted skip the reflection path.
        this.state.endpoint = verificationId;
        ((VerifyPhoneActivity) this.activity).showSmsCodeLayout();
    }
}

package app.privevo.ui;

import app.api.PhoneVerifyRequests;

/**
 * The phone verification under way: endpoint is the verification id (or proof), token the phone
 * number the server returned, userId the SMS code.
 */
public final class RequestParams {
    public String endpoint = "";
    public String token = "";
    public String userId = "";

    /** Sends the code for checking; a timed-out check is sent once more. */
    public void post(String smsCode, VerifyPhoneHolder holder) {
        new PhoneVerifyRequests(holder).verifyCode(endpoint, 1, token, smsCode);
    }

    /** A code the user typed in. */
    public void verifySmsCode(String smsCode, VerifyPhoneHolder holder) {
        userId = smsCode;
        post(smsCode, holder);
    }
}

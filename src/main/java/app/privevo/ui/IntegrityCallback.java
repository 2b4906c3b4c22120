/*
 * Receives the outcome of a Play Integrity token request made during registration and passes it on
 * to WelcomeActivity.sendRegister. Both paths read "key" and "nonce" from the server response that
 * asked for the token and send answer code 68. Success sends the token, and failure sends an error
 * text in its place. If either key is missing, the JSON error is sent as an error report.
 */
package app.privevo.ui;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import app.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntegrityCallback implements OnSuccessListener, OnFailureListener {
    /**
     * Only its activity is used, to send the register call.
     */
    public final ServerResponseHandler2 handler;
    /**
     * The server response that started the integrity request; it must still hold "key" and "nonce"
     * when the callback fires.
     */
    public final JSONObject payload;

    public IntegrityCallback(ServerResponseHandler2 handler, JSONObject payload) {
        this.handler = handler;
        this.payload = payload;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        JSONObject payload = this.payload;
        ServerResponseHandler2 serverResponseHandler2 = this.handler;
        serverResponseHandler2.getClass();
        // The message may be null, and then the text "null" ends up in the error string.
        String str = exc.getMessage();
        if (exc instanceof ApiException) {
            StringBuilder sb = new StringBuilder("Error: ");
            ApiException googlePlayException = (ApiException) exc;
            // For an ApiException, the text becomes "Error: ", then the value derived from the
            // status code, then ": " and the message.
            int statusCode = googlePlayException.getStatusCode();
            sb.append(com.bumptech.glide.c_2.S(statusCode));
            sb.append(": ");
            sb.append(str);
            str = sb.toString();
        }
        // If key or nonce is absent, the server gets no register call, and the JSON error is sent
        // as an error report.
        try {
            String key = payload.getString("key");
            String nonce = payload.getString("nonce");
            serverResponseHandler2.activity.sendRegister(key, 68, nonce, str);
        } catch (JSONException e) {
            new ServerApi(2);
            ServerApi.sendErrorReport(e.getMessage());
        }
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        JSONObject payload = this.payload;
        IntegrityTokenResponse integrityTokenResponse = (IntegrityTokenResponse) obj;
        ServerResponseHandler2 serverResponseHandler2 = this.handler;
        serverResponseHandler2.getClass();
        // The token takes the place of the error text, and code 68 matches the registration answer
        // that led ServerResponseHandler2 to request the token.
        String tokenResponse = integrityTokenResponse.token();
        try {
            String key = payload.getString("key");
            String nonce = payload.getString("nonce");
            serverResponseHandler2.activity.sendRegister(key, 68, nonce, tokenResponse);
        } catch (JSONException e) {
            new ServerApi(2);
            ServerApi.sendErrorReport(e.getMessage());
        }
    }
}

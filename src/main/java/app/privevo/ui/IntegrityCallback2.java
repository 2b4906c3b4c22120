/*
 * Receives the result of a Play Integrity token request. It passes the result to
 * WelcomeActivity.requestVerification with code 68 and the nonce taken from request. On success
 * the token is sent. On failure the welcome screen and an error banner are shown, and the error
 * text is sent in the token's place, so the server hears about both outcomes.
 */
package app.privevo.ui;

import com.dorvefen.privevo.WelcomeActivity;
import com.bumptech.glide.c_2;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

import app.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class IntegrityCallback2 implements OnSuccessListener, OnFailureListener {

    public final ServerResponseHandler2 owner;
    /**
     * Must contain a string under nonce; otherwise getString throws JSONException and the error is
     * only reported.
     */
    public final JSONObject request;

    public IntegrityCallback2(ServerResponseHandler2 owner, JSONObject request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void onFailure(Exception e) {
        JSONObject request = this.request;
        WelcomeActivity activity = owner.activity;
        activity.showWelcome();
        WelcomeActivity.showErrorBanner(activity, "ERROR", "Failed to recognize application");
        String exceptionMessage = e.getMessage();
        // For an ApiException the status code, converted by c_2.S, is put in front of the message.
        if (e instanceof ApiException) {
            int statusCode = ((ApiException) e).getStatusCode();
            exceptionMessage = "Error: " + c_2.S(statusCode) + ": " + exceptionMessage;
        }
        try {
            activity.requestVerification(68, request.getString("nonce"), exceptionMessage);
        }
        catch (JSONException e2) {
            new ServerApi(2);
            ServerApi.sendErrorReport(e2.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject request = this.request;
        // The cast assumes the task produced an IntegrityTokenResponse.
        IntegrityTokenResponse integrityTokenResponse = (IntegrityTokenResponse) obj;
        WelcomeActivity activity = owner.activity;
        String token = integrityTokenResponse.token();
        try {
            activity.requestVerification(68, request.getString("nonce"), token);
        } catch (JSONException e) {
            // Without a nonce no verification is requested, so the user is sent back to the
            // welcome screen.
            activity.showWelcome();
            WelcomeActivity.showErrorBanner(activity, "ERROR", "Failed to recognize application");
            new ServerApi(2);
            ServerApi.sendErrorReport(e.getMessage());
        }
    }
}

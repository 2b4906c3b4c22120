/*
 * Delivers an ApiRequest reply to its LoginListener by the same success and failure rules as
 * ApiRequestListener; only a body that isn't JSON is handled differently.
 */
package app.api;

import logging.AppLog;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorAwareListener implements SuccessListener, ErrorListener {
    public final ApiRequest request;

    public ErrorAwareListener(ApiRequest apiRequest) {
        this.request = apiRequest;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        ApiRequest apiRequest = this.request;
        try {
            JSONObject jsonObj = new JSONObject(str);
            boolean hasError = jsonObj.has("error");
            LoginListener loginListener = apiRequest.callback;
            if (!hasError) {
                loginListener.onResponse(jsonObj);
            } else {
                String string = jsonObj.getString("error");
                if (string.isEmpty()) {
                    loginListener.onResponse(jsonObj);
                } else {
                    loginListener.onFailure2(string);
                }
            }
        } catch (JSONException e) {
            // A body that isn't JSON reaches neither callback method. The exception text and the
            // whole body go to ServerApi.sendErrorReport, and then a bare RuntimeException is
            // thrown to whatever delivered the reply.
            ServerApi.sendErrorReport(AppLog.newBuilder(2, "JSONException: ").append(e.getMessage()).append(" on response: ").append(str).toString());
            throw new RuntimeException();
        }
    }

    @Override
    public final void onError(RequestError requestError) {
        this.request.callback.onError2(requestError);
    }
}

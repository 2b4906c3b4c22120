package app.api;

import logging.AppLog;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequestListener implements SuccessListener, ErrorListener {
    public final ApiRequest request;

    public ApiRequestListener(ApiRequest apiRequest) {
        this.request = apiRequest;
    }

    /**
     * A reply with no "error", or an empty one, is a success. A JSON null error reads as the text
     * "null" and counts as a failure. A body that isn't JSON is logged and reported to the
     * callback as a failure.
     */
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
            AppLog.log(2, str);
            apiRequest.callback.onFailure2(e.getMessage());
        }
    }

    @Override
    public final void onError(RequestError requestError) {
        this.request.callback.onError2(requestError);
    }
}

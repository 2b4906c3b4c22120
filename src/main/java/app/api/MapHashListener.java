/*
 * Applies the same error-field rules as ApiRequestListener to a MapHashRequest reply. It passes
 * the parsed object or the error text to the request's callback and forwards transport errors to
 * onError2.
 */
package app.api;

import logging.AppLog;
import net.ErrorListener;
import net.RequestError;
import net.SuccessListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapHashListener implements SuccessListener, ErrorListener {
    public final MapHashRequest mapRequest;

    public MapHashListener(MapHashRequest mapHashRequest) {
        this.mapRequest = mapHashRequest;
    }

    @Override
    public final void onResponse(Object obj) {
        String str = (String) obj;
        MapHashRequest mapRequest = this.mapRequest;
        try {
            JSONObject jsonObj = new JSONObject(str);
            boolean hasError = jsonObj.has("error");
            LoginListener loginListener = mapRequest.callback;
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
            // A body that isn't JSON is only logged through AppLog.log; the callback gets neither
            // onResponse nor onFailure2, so a caller waiting on one of them is never told.
            AppLog.log(2, str);
        }
    }

    @Override
    public final void onError(RequestError requestError) {
        this.mapRequest.callback.onError2(requestError);
    }
}

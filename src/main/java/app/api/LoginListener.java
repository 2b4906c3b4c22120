/*
 * Callbacks for a login request: a JSON reply, a failure string or a RequestError.
 */
package app.api;

import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

public interface LoginListener {
    void onError2(RequestError error);

    void onFailure2(String str);

    void onResponse(JSONObject jSONObject) throws JSONException;
}

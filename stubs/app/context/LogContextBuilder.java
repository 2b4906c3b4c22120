// Stand-in for a Playtime SDK (renamed) internal: the "log" context of an error report (recent provider calls), as JSON.
package app.context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.backend.AppInfo;
import io.privonor.sdk.internal.DatabaseContentProvider;

public class LogContextBuilder {
    private final AppInfo info;

    public LogContextBuilder(AppInfo info, int kind) {
        this.info = info;
    }

    public JSONObject build() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("package", info.packageName);
        json.put("recent_calls", new JSONArray(DatabaseContentProvider.recentCalls));
        return json;
    }
}

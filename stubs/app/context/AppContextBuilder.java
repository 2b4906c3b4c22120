// Stand-in for a Playtime SDK (renamed) internal: the "app" context of an error report, as JSON.
package app.context;

import org.json.JSONException;
import org.json.JSONObject;

import app.backend.AppInfo;

public class AppContextBuilder {
    private final AppInfo info;

    public AppContextBuilder(AppInfo info) {
        this.info = info;
    }

    public JSONObject build() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("app_identifier", info.packageName);
        json.put("app_name", info.label);
        json.put("app_version", info.version);
        json.put("app_enabled", info.isEnabled);
        json.put("system_app", info.isSystemApp);
        return json;
    }
}

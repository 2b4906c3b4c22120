// Stand-in for a Playtime SDK (renamed) internal: the "os" context of an error report, as JSON.
package app.context;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.backend.AppInfo;

public class OsContextBuilder {
    public OsContextBuilder(AppInfo info) {
    }

    public JSONObject build() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", "Android");
        json.put("version", Build.VERSION.RELEASE);
        json.put("sdk", Build.VERSION.SDK_INT);
        json.put("build", Build.DISPLAY);
        return json;
    }
}

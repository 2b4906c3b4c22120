// Stand-in for a Playtime SDK (renamed) internal: the "device" context of an error report, as JSON.
package app.context;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.backend.AppInfo;

public class DeviceContextBuilder {
    private final AppInfo info;

    public DeviceContextBuilder(AppInfo info) {
        this.info = info;
    }

    public JSONObject build() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("manufacturer", Build.MANUFACTURER);
        json.put("model", Build.MODEL);
        json.put("brand", Build.BRAND);
        if (info.size != null) {
            json.put("screen_width_pixels", info.size.x);
            json.put("screen_height_pixels", info.size.y);
        }
        return json;
    }
}

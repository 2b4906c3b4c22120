// Stand-in for a Playtime SDK (renamed) internal: receives a downloaded partner-app icon and keeps it Base64-encoded.
package app.backend;

import android.content.Context;
import android.util.Base64;

import java.util.HashMap;

public class ImageCallback {
    private final HashMap<String, String> icons;
    private final String packageName;

    public ImageCallback(Context context, HashMap<String, String> icons, String packageName, int kind) {
        this.icons = icons;
        this.packageName = packageName;
    }

    public void onImage(byte[] data) {
        icons.put(packageName, Base64.encodeToString(data, Base64.NO_WRAP));
    }
}

/*
 * Holds a bundle's download address, version number and checksum, all read from one JSON response
 * from the server.
 */
package app.backend;

import org.json.JSONException;
import org.json.JSONObject;

import app.textio.BaseModel;

public final class BundleInfo extends BaseModel {
    public final String bundleUrl;
    public final int bundleVersion;
    public final String bundleCheckSum;

    /**
     * A missing key or a BundleVersion that is not a number throws JSONException, so no partly
     * filled object is built.
     */
    public BundleInfo(JSONObject serverResponse) throws JSONException {
        bundleUrl = serverResponse.getString("BundleURL");
        bundleVersion = serverResponse.getInt("BundleVersion");
        bundleCheckSum = serverResponse.getString("BundleCheckSum");
    }
}

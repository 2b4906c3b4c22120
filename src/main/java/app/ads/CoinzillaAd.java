/*
 * Parses a Coinzilla ad payload into public fields and fires its impression request. fromJson
 * reads top-level values and the values in the nested "ad" object, and keeps a re-serialized copy
 * of the whole object. scheduleRequest then queues an ImpressionRequest of type 0 to impressionUrl
 * on the app's shared request queue. fromJson, or setting impressionUrl by hand, must therefore
 * come first.
 */
package app.ads;

import logging.AppLog;

import app.api.ServerApi;
import app.callback.CallbackRouter;

import com.dorvefen.privevo.App;

import org.json.JSONException;
import org.json.JSONObject;

public final class CoinzillaAd {
    public String title;
    public String url;
    public String name;
    public String description;
    public String descriptionShort;
    public String img;
    public String thumbnail;
    public String impressionUrl;
    public String ctaButton;
    public String rawJson;

    public CoinzillaAd() {
    }

    /**
     * Every key read here must be present: cpm, creativeId and advertiserDomain at the top level,
     * and every listed key inside "ad", including website, even though some of these values are
     * not kept. A missing key makes its getter throw. The message is sent as a COINZILLA debug log
     * and the same exception is rethrown.
     */
    public static CoinzillaAd fromJson(String json) throws JSONException {
        try {
            CoinzillaAd ad = new CoinzillaAd();
            JSONObject obj = new JSONObject(json);
            double cpm = obj.getDouble("cpm");
            String creativeId = obj.getString("creativeId");
            String advertiserDomain = obj.getString("advertiserDomain");
            JSONObject adObj = obj.getJSONObject("ad");
            ad.title = adObj.getString("title");
            ad.img = adObj.getString("img");
            ad.thumbnail = adObj.getString("thumbnail");
            ad.description = adObj.getString("description");
            ad.descriptionShort = adObj.getString("description_short");
            ad.ctaButton = adObj.getString("cta_button");
            String website = adObj.getString("website");
            ad.name = adObj.getString("name");
            ad.url = adObj.getString("url");
            ad.impressionUrl = adObj.getString("impressionUrl");
            // rawJson comes from JSONObject.toString, so its key order and spacing may differ from
            // the input string.
            ad.rawJson = obj.toString();
            return ad;
        } catch (Exception ex) {
            StringBuilder sb = AppLog.messageBuilder(1, "fromJson exception: ");
            sb.append(ex.getMessage());
            ServerApi.sendDebugLog("COINZILLA", sb.toString());
            throw ex;
        }
    }

    public final void scheduleRequest() {
        // Type 0 makes ImpressionRequest report non-200 status codes under the COINZILLA tag.
        ImpressionRequest request = new ImpressionRequest(this,
                0, impressionUrl, new CallbackRouter(14), new CallbackRouter(15), 0);
        App.instance.getRequestQueue().add(request);
    }
}

/*
 * Parses a native ad payload and fires its impression request. fromJson fills fields according to
 * a type code. Type 2 ads carry only html, while other types carry image, text, link and
 * impression data, and promoted applies to both. scheduleRequest queues a plain BaseRequest to
 * impressionUrl with callback routers 16 and 17, so for a type 2 ad it targets the empty default
 * URL.
 */
package app.ads;

import logging.AppLog;

import requests.BaseRequest;

import app.api.ServerApi;
import app.callback.CallbackRouter;

import com.dorvefen.privevo.App;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAd {
    /**
     * Defaults are empty strings rather than null, so fields that fromJson skips can be read
     * without null checks; html is the exception and stays null unless type is 2.
     */
    public String title = "";
    public String descriptionShort = "";
    public String impressionUrl = "";
    public String url = "";
    public String img = "";

    public String thumbnail = "";
    public boolean promoted = false;
    public String privacy = "";
    public String html;
    public int type = 0;

    public NativeAd() {
    }

    public static NativeAd fromJson(String json) throws JSONException {
        try {
            NativeAd ad = new NativeAd();
            JSONObject obj = new JSONObject(json);
            // type is optional and defaults to 0, which takes the non-html branch.
            if (obj.has("type")) {
                ad.type = obj.getInt("type");
            }

            if (ad.type == 2) {
                ad.html = obj.getString("html");
            } else {
                // In this branch img, thumbnail, name, title, description_short, url and
                // impressionUrl are all required, and only privacy is optional. A missing key
                // throws, is logged under TIPNANONATIVEAD and is rethrown.
                ad.img = obj.getString("img");
                ad.thumbnail = obj.getString("thumbnail");
                String name = obj.getString("name");
                ad.title = obj.getString("title");
                ad.descriptionShort = obj.getString("description_short");
                ad.url = obj.getString("url");
                ad.impressionUrl = obj.getString("impressionUrl");
                if (obj.has("privacy")) {
                    ad.privacy = obj.getString("privacy");
                }
            }

            if (obj.has("promoted")) {
                ad.promoted = obj.getBoolean("promoted");
            }

            String str = obj.toString();
            return ad;
        } catch (Exception ex) {
            StringBuilder sb = AppLog.messageBuilder(1, "fromJson exception: ");
            sb.append(ex.getMessage());
            ServerApi.sendDebugLog("TIPNANONATIVEAD", sb.toString());
            throw ex;
        }
    }

    public final void scheduleRequest() {
        // This queues a plain BaseRequest rather than an ImpressionRequest, so the type 1 NATIVEAD
        // status logging is not used here.
        BaseRequest request = new BaseRequest(0, impressionUrl, new CallbackRouter(16), new CallbackRouter(17));
        App.instance.getRequestQueue().add(request);
    }

}

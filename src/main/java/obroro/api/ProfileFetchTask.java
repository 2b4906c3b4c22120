/*
 * Loads a publisher profile's details over HTTPS and converts the reply into an ADProfileResponse
 * field by field, rather than mapping it all with Gson. The result is posted to the Handler for
 * the ProfileFetchCallback. Only a 200 reply is parsed; any other code goes to a ResultRunnable
 * with that code. Any exception, including JSON that lacks a key the parser expects, goes to an
 * ErrorRunnable. The parser reads from profile.settings the currency name and visibility, an
 * optional customization object and the profile_surveys flag.
 */
package obroro.api;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;

import app.dispatch.ErrorRunnable;

import obroro.ui.handlers.ProfileFetchCallback;

import events.PayloadRunnable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import listeners.ApiCallback;

import results.ResultRunnable;

public final class ProfileFetchTask implements Runnable {
    public final ObroroManager client;
    public final Handler handler;
    public final ApiCallback listener;
    public final String publisherId;
    public final String userId;

    public ProfileFetchTask(ObroroManager client, String publisherId, String userId, Handler handler, ProfileFetchCallback profileFetchCallback) {
        this.client = client;
        this.publisherId = publisherId;
        this.userId = userId;
        this.handler = handler;
        this.listener = profileFetchCallback;
    }

    @Override
    public final void run() {
        Handler handler = this.handler;
        ObroroManager obroroManager = this.client;
        HttpsURLConnection httpsURLConnection = null;
        try {
            Uri uri = new Uri.Builder().scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("v1.1").appendPath("publisher").appendPath(this.publisherId).appendPath("profile").appendPath(this.userId).appendPath("details.json").appendQueryParameter("deviceType", "1").build();
            String url = uri.toString();
            String tag = obroroManager.tag;
            Log.d(tag, "fetchProfile " + uri);
            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            int responseCode = httpsURLConnection.getResponseCode();
            Log.d(tag, "fetchProfile response code: " + responseCode);
            if (responseCode == 200) {
                String body = com.bumptech.glide.d_2.F(httpsURLConnection.getInputStream());
                Log.d(tag, body);
                Gson mapper = new Gson();
                JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                ADProfileResponse profileResponse = new ADProfileResponse();
                JsonElement profile = root.get("profile");
                // If profile or settings is missing, get returns null and the chained
                // getAsJsonObject throws a NullPointerException, which the catch turns into an
                // ErrorRunnable.
                JsonElement currency = profile.getAsJsonObject().get("settings").getAsJsonObject().get("currency");
                JsonElement settings = profile.getAsJsonObject().get("settings");
                JsonElement customization = profile.getAsJsonObject().get("settings").getAsJsonObject().get("customization");
                // customization may come as an empty array or null
                if (customization instanceof JsonArray) {
                    // An empty array leaves customization at the value ADProfileResponse starts
                    // with.
                    if (((JsonArray) customization).size() != 0) {
                        profileResponse.customization = mapper.fromJson(customization, ADProfileResponse.Customization.class);
                    }
                } else if (!(customization instanceof JsonNull)) {
                    // A key absent from settings gives Java null, which is neither a JsonArray nor
                    // a JsonNull, so it lands here; Gson.fromJson returns null for a null element,
                    // and customization ends up null.
                    profileResponse.customization = mapper.fromJson(customization, ADProfileResponse.Customization.class);
                }
                // currency must be an object with name and visible; a JsonNull currency makes
                // getAsJsonObject throw an IllegalStateException.
                profileResponse.currencyName = currency.getAsJsonObject().get("name").getAsString();
                profileResponse.showCurrency = currency.getAsJsonObject().get("visible").getAsBoolean();
                // isProfileSurveys is true only when profile_surveys is not a JsonNull and its
                // getAsInt() is not 0
                if (settings.getAsJsonObject().get("profile_surveys") instanceof JsonNull) {
                    profileResponse.isProfileSurveys = false;
                } else if (settings.getAsJsonObject().get("profile_surveys").getAsInt() == 0) {
                    profileResponse.isProfileSurveys = false;
                } else {
                    profileResponse.isProfileSurveys = true;
                }
                handler.post(new PayloadRunnable(this, responseCode, profileResponse, 7));
            } else {
                Log.d(tag, "Failure in Connecting to Server");
                // Non-200 replies, including 204, are reported with their code and no parsed body.
                handler.post(new ResultRunnable(responseCode, 4, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new ErrorRunnable(this, 21));
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}

package obroro.api;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;

import app.dispatch.ErrorRunnable;

import obroro.ui.handlers.ProfileFetchCallback;

import events.PayloadRunnable;

import f6.h_2;

import j8.m_2;
import j8.n_2;
import j8.o_2;
import j8.q_2;
import j8.r_2;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import listeners.ApiCallback;

import results.ResultRunnable;

/**
 * fetches profile details and reduces them to customization, currency name and visibility, and
 * whether profile surveys are on
 */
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
                m_2 mapper = new m_2();
                r_2 root = h_2.i(body).e();
                ADProfileResponse profileResponse = new ADProfileResponse();
                o_2 profile = root.g("profile");
                // currency and customization are both read from inside the profile's "settings"
                // object
                o_2 currency = profile.e().g("settings").e().g("currency");
                o_2 settings = profile.e().g("settings");
                o_2 customization = profile.e().g("settings").e().g("customization");
                // customization may come as an empty array or null
                if (customization instanceof n_2) {
                    // an empty one leaves customization unset
                    if (((n_2) customization).size() != 0) {
                        profileResponse.customization = (ADProfileResponse.Customization) mapper.c(customization, ADProfileResponse.Customization.class);
                    }
                } else if (!(customization instanceof q_2)) {
                    profileResponse.customization = (ADProfileResponse.Customization) mapper.c(customization, ADProfileResponse.Customization.class);
                }
                profileResponse.currencyName = currency.e().g("name").f();
                profileResponse.showCurrency = currency.e().g("visible").b();
                // isProfileSurveys is true only when profile_surveys is not a q_2 and its c() is
                // not 0
                if (settings.e().g("profile_surveys") instanceof q_2) {
                    profileResponse.isProfileSurveys = false;
                } else if (settings.e().g("profile_surveys").c() == 0) {
                    profileResponse.isProfileSurveys = false;
                } else {
                    profileResponse.isProfileSurveys = true;
                }
                handler.post(new PayloadRunnable(this, responseCode, profileResponse, 7));
            } else {
                Log.d(tag, "Failure in Connecting to Server");
                // a non-200 status goes to ResultRunnable with the real code, while exceptions
                // take the separate ErrorRunnable path below
                handler.post(new ResultRunnable(responseCode, 4, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // any exception while reading fields of a 200 body also ends here, and the partly
            // filled profileResponse is never posted
            handler.post(new ErrorRunnable(this, 21));
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}

/*
 * Requests the survey list for a user profile over HTTPS and posts the outcome to the Handler for
 * the ApiCallback. The path mixes this task's publisherId, userId and subId with the static
 * ObroroManager.publisherId, and every entry of params becomes a query parameter. The body is read
 * before the status is checked. A 200 body is parsed with Gson into Survey objects and posted in a
 * PayloadRunnable. A 204, a 404 and any other code go to SurveysCallbackTask with modes 0, 1 and
 * 2, and exceptions go to an ErrorRunnable.
 */
package obroro.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.adscendmedia.sdk.rest.model.Survey;

import app.dispatch.ErrorRunnable;

import events.PayloadRunnable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import listeners.ApiCallback;

public final class SurveysFetchTask implements Runnable {
    public final ObroroManager client;
    public final Context context;
    public final Handler handler;
    public final ApiCallback listener;
    public final Hashtable params;
    public final String publisherId;
    public final String subId;
    public final String userId;

    public SurveysFetchTask(ObroroManager client, String publisherId, String userId, String subId, Hashtable params, Context context, Handler handler, ApiCallback listener) {
        this.client = client;
        this.publisherId = publisherId;
        this.userId = userId;
        this.subId = subId;
        this.params = params;
        this.context = context;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Hashtable hashtable = this.params;
        Handler handler = this.handler;
        ObroroManager obroroManager = this.client;
        HttpsURLConnection httpsURLConnection = null;
        try {
            // Two publisher ids appear in the path: this task's publisherId after "publisher" and
            // the static ObroroManager.publisherId after "user-profile".
            Uri.Builder builder = new Uri.Builder().scheme("https").authority("adscendmedia.com").appendPath("v1").appendPath("publisher").appendPath(this.publisherId).appendPath("user-profile").appendPath(ObroroManager.publisherId).appendPath(this.userId).appendPath(this.subId).appendPath("surveys.json");
            // Entries must be String keys and values because both are cast. Hashtable iteration
            // order is unspecified, so the query parameters can come in any order.
            for (String key : (Set<String>) hashtable.keySet()) {
                builder.appendQueryParameter(key, (String) hashtable.get(key));
            }
            Uri uri = builder.build();
            String url = uri.toString();
            String tag = obroroManager.tag;
            StringBuilder sb = new StringBuilder("getSurveys ");
            sb.append(uri);
            Log.d(tag, sb.toString());
            Log.d("getSurveys_create", "getSurveys " + uri);
            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            // Raises the java.util.logging level to ALL only for the logger named by the
            // connection class's toString().
            Logger.getLogger(httpsURLConnection.getClass().toString()).setLevel(Level.ALL);
            obroroManager.configureConnection(this.context, httpsURLConnection);
            int responseCode = httpsURLConnection.getResponseCode();
            String responseMessage = httpsURLConnection.getResponseMessage();
            String body = "";
            // getInputStream throws for status codes of 400 and up, so this read is guarded. For
            // those codes body stays empty, and a 404 or 500 still reaches its SurveysCallbackTask
            // instead of the outer catch.
            try {
                body = com.bumptech.glide.d_2.F(httpsURLConnection.getInputStream());
            } catch (Exception ignored) {
            }
            Log.d("Response_message", "getSurveys response code: " + responseMessage);
            Log.d(tag, "getSurveys response code: " + responseCode);
            if (responseCode == 200) {
                Log.d(tag, body);
                Gson mapper = new Gson();
                // a "surveys" value that is not a JsonArray fails the cast and ends in ErrorRunnable
                JsonArray surveys = (JsonArray) JsonParser.parseString(body).getAsJsonObject().get("surveys");
                // If "surveys" is absent, casting the null from get succeeds, and this size() call
                // throws instead, which also ends in ErrorRunnable.
                Log.d(tag, surveys.size() + " Surveys Received with Status Code: " + responseCode);
                Log.d("Response_string", surveys.size() + " Surveys Received with Status Code: " + body);
                ArrayList arrayList = new ArrayList();
                Iterator<JsonElement> it = surveys.iterator();
                while (it.hasNext()) {
                    arrayList.add(mapper.fromJson(it.next(), Survey.class));
                }
                handler.post(new PayloadRunnable(this, responseCode, arrayList, 9));
                return;
            }
            if (responseCode == 204) {
                handler.post(new SurveysCallbackTask(this, responseCode, 0));
                return;
            }
            // Checked after 200 and 204 and before the catch-all, so only an exact 404 is turned
            // into an empty success.
            if (responseCode == 404) {
                handler.post(new SurveysCallbackTask(this, responseCode, 1));
                return;
            }
            Log.d(tag, "Failure in Connecting to Server");
            handler.post(new SurveysCallbackTask(this, responseCode, 2));
        } catch (Exception e) {
            e.printStackTrace();
            // Reached for network errors, malformed JSON and Gson mapping errors; a failure on any
            // single survey discards the whole list.
            handler.post(new ErrorRunnable(this, 24));
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}

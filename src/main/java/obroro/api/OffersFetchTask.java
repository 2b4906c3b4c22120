/*
 * Fetches one page of offers for a publisher profile over HTTPS, then posts the outcome to the
 * Handler for the OffersLoadCallback given at construction. The query carries subId, offset, a
 * fixed sort order and page size, and every entry of extraParams;
 * ObroroManager.configureConnection is applied before the reply is read. A 200 body is parsed with
 * Gson into Offer objects, video-associated offers are dropped, and the list travels in an
 * OffersResultRunnable. A 204, any other code, or an exception goes to OffersCallbackTask or
 * ErrorRunnable, and the connection is disconnected in finally whenever it was opened.
 */
package obroro.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.adscendmedia.sdk.rest.model.Offer;

import app.dispatch.ErrorRunnable;

import obroro.ui.handlers.OffersLoadCallback;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import listeners.ResponseListener;

import offers.OffersResultRunnable;

public final class OffersFetchTask implements Runnable {
    public final ObroroManager client;
    public final Context context;
    /**
     * Keys and values must be Strings, because the loop in run() casts both, and a
     * ClassCastException ends in ErrorRunnable; Hashtable itself rejects null keys and values.
     */
    public final Hashtable extraParams;
    public final Handler handler;
    public final ResponseListener listener;
    /**
     * Passed through unchanged as the offset query value; the page size is fixed at 30 in run().
     */
    public final String offset;
    public final String publisherId;
    public final String subId;
    public final String userId;

    public OffersFetchTask(ObroroManager client, String publisherId, String userId, String subId, String offset, Hashtable extraParams, Context context, Handler handler, OffersLoadCallback offersLoadCallback) {
        this.client = client;
        this.publisherId = publisherId;
        this.userId = userId;
        this.subId = subId;
        this.offset = offset;
        this.extraParams = extraParams;
        this.context = context;
        this.handler = handler;
        this.listener = offersLoadCallback;
    }

    @Override
    public final void run() {
        Hashtable hashtable = this.extraParams;
        Handler handler = this.handler;
        ObroroManager obroroManager = this.client;
        HttpsURLConnection httpsURLConnection = null;
        try {
            Uri.Builder builder = new Uri.Builder().scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("publisher").appendPath(this.publisherId).appendPath("profile").appendPath(this.userId).appendPath("offers.json").appendQueryParameter("subid1", this.subId).appendQueryParameter("sort_order", "desc").appendQueryParameter("limit", "30").appendQueryParameter("offset", this.offset).appendQueryParameter("internal", "1");
            // Hashtable iteration order is unspecified, so these parameters can appear in any
            // order. A key that repeats a fixed one, such as limit, is appended a second time
            // rather than replacing it.
            for (String key : (Set<String>) hashtable.keySet()) {
                builder.appendQueryParameter(key, (String) hashtable.get(key));
            }
            Uri uri = builder.build();
            String url = uri.toString();
            String tag = obroroManager.tag;
            Log.d(tag, "getOffers " + uri);
            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            // Runs before getResponseCode, the call that actually sends the request, so any
            // setting it makes is in place for this request.
            obroroManager.configureConnection(this.context, httpsURLConnection);
            int responseCode = httpsURLConnection.getResponseCode();
            Log.d(tag, "getOffers response code: " + responseCode);
            if (responseCode == 204) {
                // The HTTP code is passed in the count slot, so onOffersLoaded receives 204 as its
                // first value.
                handler.post(new OffersCallbackTask(this, responseCode, 0));
                return;
            }
            if (responseCode != 200) {
                Log.d(tag, "Failure in Connecting to Server");
                handler.post(new OffersCallbackTask(this, responseCode, 1));
                return;
            }
            String body = com.bumptech.glide.d_2.F(httpsURLConnection.getInputStream());
            Log.d(tag, body);
            Gson mapper = new Gson();
            JsonArray offers = JsonParser.parseString(body).getAsJsonObject().get("offers").getAsJsonArray();
            // size is the count before video offers are filtered out, and that count goes to
            // OffersResultRunnable, so it can exceed the list length. For example, 30 offers
            // including 4 video offers give size 30 and a list of 26.
            int size = offers.size();
            Log.d(tag, offers.size() + " Offers Received with Status Code: " + responseCode);
            ArrayList arrayList = new ArrayList();
            Iterator<JsonElement> it = offers.iterator();
            while (it.hasNext()) {
                Offer offer = mapper.fromJson(it.next(), Offer.class);
                // offers tied to videos are left out of the list
                if (!offer.isVideoAssociatedOffer()) {
                    arrayList.add(offer);
                }
            }
            handler.post(new OffersResultRunnable(this, responseCode, arrayList, size, 1));
        } catch (Exception e) {
            e.printStackTrace();
            // Network errors, a missing "offers" key (null from get, then a NullPointerException)
            // and Gson mapping errors all end here.
            handler.post(new ErrorRunnable(this, 19));
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }
}

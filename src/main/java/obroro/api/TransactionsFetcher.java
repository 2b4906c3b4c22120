/*
 * Fetches a user's completed transactions over HTTPS on the thread that calls run, and posts the
 * outcome to handler. run builds the request URL from publisherId, profileId and userId, lets
 * manager configure the connection, and then branches on the response code. A 200 body is parsed
 * with Gson into Transaction objects. Every outcome, a thrown exception included, is posted to
 * handler as a Runnable, so the callback runs on the handler's thread, not the network thread.
 */
package obroro.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import app.dispatch.ErrorRunnable;
import listeners.ApiCallback;
import app.mine.MultiDispatcher;
import results.ResultRunnable;

import com.adscendmedia.sdk.rest.model.Transaction;

import com.google.gson.JsonElement;

import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

public final class TransactionsFetcher implements Runnable {
    public final ApiCallback callback;
    public final String userId;
    public final String profileId;
    public final String publisherId;
    public final ObroroManager manager;
    public final Context context;
    public final Handler handler;

    public TransactionsFetcher(ObroroManager api, String publisherId, String profileId, String userId, Context context, Handler handler, MultiDispatcher callback) {
        this.manager = api;
        this.publisherId = publisherId;
        this.profileId = profileId;
        this.userId = userId;
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Handler handler = this.handler;
        ObroroManager api = manager;
        try {
            HttpsURLConnection connection;
            // appendPath encodes each id, so an id that holds slashes or spaces stays within one
            // path segment. The notification=1 query parameter is always added.
            String transactionsUrl = (new Uri.Builder()).scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("publisher").appendPath(publisherId).appendPath("profile").appendPath(profileId).appendPath("user").appendPath(userId).appendPath("transactions.json").appendQueryParameter("notification", "1").build().toString();
            Log.d(api.tag, "getCompletedOffers " + transactionsUrl);
            connection = (HttpsURLConnection) (new URL(transactionsUrl)).openConnection();
            api.configureConnection(context, connection);
            // The request goes out here on the current thread. On the main thread Android throws
            // NetworkOnMainThreadException, which the catch below turns into an error post.
            int responseCode = connection.getResponseCode();
            Log.d(api.tag, "getCompletedOffers response code: " + responseCode);
            // A 204 response carries no body, so ResultPoster mode 0 reports success with an empty
            // list and skips parsing.
            if (responseCode == 204) {
                handler.post(new ResultPoster(this, responseCode, 0));
            } else if (responseCode == 200) {
                String response = com.bumptech.glide.d_2.F(connection.getInputStream());
                Log.d(api.tag, response);
                com.google.gson.Gson parser = new com.google.gson.Gson();
                // The body must be a JSON object whose transactions member is an array. If the
                // member is missing, get returns null and the call throws; any other shape also
                // throws. Both end in the catch.
                com.google.gson.JsonArray offers = com.google.gson.JsonParser.parseString(response).getAsJsonObject().get("transactions").getAsJsonArray();
                Log.d(api.tag, offers.size() + " Offers Received with Status Code: " + responseCode);
                ArrayList<Transaction> transactions = new ArrayList<>();

                // For example, two elements in transactions give a two-item list, and the log line
                // above reads "2 Offers Received with Status Code: 200".
                for (JsonElement item : offers) {
                    transactions.add(parser.fromJson(item, Transaction.class));
                }

                handler.post(new ResultRunnable(this, responseCode, transactions, 10));
            } else {
                Log.d(api.tag, "Failure in Connecting to Server");
                // Every other code, for example 404 or 500, is reported as a failure that carries
                // that code.
                handler.post(new ResultPoster(this, responseCode, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new ErrorRunnable(this, 26));
        }
    }
}

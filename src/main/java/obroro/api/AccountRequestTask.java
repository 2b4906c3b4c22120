/*
 * Runs one of two account requests with blocking network I/O inside run(), then reports back by
 * posting a Runnable to the supplied Handler, so the ApiCallback is invoked on that Handler's
 * thread. The mode field picks the branch: mode 0 sends a POST for the e-mail verification
 * endpoint, and any other value sends a GET for the transaction history and maps each JSON entry
 * to a Transaction with Gson. A success, a non-success status and a thrown exception each lead to
 * a different posted Runnable. ConnectFailureTask and HistoryCallbackTask read listener back from
 * this task, so they see the field set here at construction.
 */
package obroro.api;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.adscendmedia.sdk.rest.model.Transaction;

import app.dispatch.ErrorRunnable;
import app.dispatch.TaggedCallbackHandler;

import events.PayloadRunnable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import javax.net.ssl.HttpsURLConnection;

import listeners.ApiCallback;

import results.ResultRunnable;

public final class AccountRequestTask implements Runnable {
    public final ObroroManager client;
    public final Handler handler;
    /**
     * ConnectFailureTask and HistoryCallbackTask read this field when they run and skip the call
     * when it is null.
     */
    public final ApiCallback listener;
    public final String profileKey;
    public final String publisherId;

    // 0: resend the verification e-mail, otherwise: fetch the transaction history
    public final int mode;
    public final String userId;

    public AccountRequestTask(ObroroManager client, String publisherId, String userId, String profileKey, Handler handler, ApiCallback taggedCallbackHandler, int mode) {
        this.mode = mode;
        this.client = client;
        this.publisherId = publisherId;
        this.userId = userId;
        this.profileKey = profileKey;
        this.handler = handler;
        this.listener = taggedCallbackHandler;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String profileKey = this.profileKey;
        String userId = this.userId;
        String publisherId = this.publisherId;
        ObroroManager obroroManager = this.client;
        Handler handler = this.handler;
        switch (mode) {
            case 0:
                // Declared outside the try so the finally block can disconnect the connection even
                // when getResponseCode or the body read throws.
                HttpsURLConnection resendConnection = null;
                try {
                    // Each id goes in through appendPath, which percent-encodes it, so a '/'
                    // inside publisherId, userId or profileKey stays within its own segment and
                    // cannot add a path level.
                    Uri uri = new Uri.Builder().scheme("https").authority("adscendmedia.com").appendPath("v1").appendPath("publisher").appendPath(publisherId).appendPath("user-profile").appendPath("4").appendPath(userId).appendPath(profileKey).appendPath("email").appendPath("verification.json").build();
                    String url = uri.toString();
                    String tag = obroroManager.tag;
                    Log.d(tag, "resendEmail " + url);
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
                    resendConnection = httpsURLConnection;
                    httpsURLConnection.setRequestMethod("POST");
                    // getResponseCode sends the POST and waits for the reply; only 200 counts as
                    // success, so a 201 or 204 takes the failure path below.
                    int responseCode = httpsURLConnection.getResponseCode();
                    Log.d(tag, "resendEmail response code: " + responseCode);
                    if (responseCode == 200) {
                        Log.d(tag, com.bumptech.glide.d_2.F(httpsURLConnection.getInputStream()));
                        // The break leaves the switch from inside the try; the finally block still
                        // runs first and disconnects.
                        handler.post(new ResultRunnable(responseCode, 2, this));
                        break;
                    } else {
                        Log.d(tag, "Failure in Connecting to Server");
                        // Mode 0 makes ConnectFailureTask report a fixed message with code 0, not
                        // the actual status code.
                        handler.post(new ConnectFailureTask(this, 0));
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Mode 1 makes ConnectFailureTask report code 0 with an empty message, so the
                    // caller cannot tell a thrown error from a bad status by the code.
                    handler.post(new ConnectFailureTask(this, 1));
                } finally {
                    if (resendConnection != null) {
                        resendConnection.disconnect();
                    }
                }
                break;
            default:
                try {
                    // The history URL uses a different path layout from the resend call and adds
                    // the query flag include_incomplete_offers=1.
                    Uri uri = new Uri.Builder().scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("publisher").appendPath(publisherId).appendPath("profile").appendPath(userId).appendPath("user").appendPath(profileKey).appendPath("transactions.json").appendQueryParameter("include_incomplete_offers", "1").build();
                    String message = "getHistory " + uri;
                    String tag = obroroManager.tag;
                    Log.d(tag, message);
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(uri.toString()).openConnection();
                    int responseCode = httpsURLConnection.getResponseCode();
                    Log.d(tag, "getHistory response code: " + responseCode);
                    // A 204 carries no body to parse, so it is reported as a success with an empty
                    // list through HistoryCallbackTask mode 0.
                    if (responseCode == 204) {
                        Log.d(tag, "No transactions in history");
                        handler.post(new HistoryCallbackTask(this, responseCode, 0));
                    } else if (responseCode == 200) {
                        String body = com.bumptech.glide.d_2.F(httpsURLConnection.getInputStream());
                        Log.d(tag, body);
                        // The body must be an object with a "transactions" array; if the key is
                        // missing, get returns null, the next call throws a NullPointerException,
                        // and the catch below posts an ErrorRunnable.
                        JsonArray transactions = JsonParser.parseString(body).getAsJsonObject().get("transactions").getAsJsonArray();
                        Gson mapper = new Gson();
                        // Transactions are added in the order of the JSON array.
                        ArrayList arrayList = new ArrayList();
                        Iterator<JsonElement> it = transactions.iterator();
                        while (it.hasNext()) {
                            arrayList.add(mapper.fromJson(it.next(), Transaction.class));
                        }
                        handler.post(new PayloadRunnable(this, responseCode, arrayList, 8));
                    } else {
                        Log.d(tag, "Failure in Connecting to Server");
                        // Any code other than 200 or 204, for example 401 or 500, reaches
                        // onFailure along with that code.
                        handler.post(new HistoryCallbackTask(this, responseCode, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // This catch covers network errors and JSON shape errors, including a Gson
                    // mapping failure on any single transaction, which discards the whole list.
                    handler.post(new ErrorRunnable(this, 22));
                }
                break;
        }
    }
}

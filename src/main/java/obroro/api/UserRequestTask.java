/*
 * Sends one of two POST requests for a user and posts the outcome to the Handler for the
 * ApiCallback. The mode field picks the branch and also fixes what object must hold. Mode 0
 * expects an ADSupportRequest, whose fields become query parameters of a support ticket. Any other
 * mode expects a Context, used both to configure the connection and to build the profile JSON
 * written as the request body. Replies map to TicketCallbackTask, ResultRunnable, DelayedCallback
 * or ErrorRunnable. When profile creation fails, the error body is scanned for known server texts
 * to choose a message for the user.
 */
package obroro.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.adscendmedia.sdk.rest.request.ADSupportRequest;

import app.dispatch.ErrorRunnable;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import listeners.ApiCallback;

import org.json.JSONObject;

import results.ResultRunnable;

public final class UserRequestTask implements Runnable {
    public final ObroroManager client;
    public final Handler handler;
    /**
     * TicketCallbackTask calls this without a null check, so it must be non-null when mode is 0.
     */
    public final ApiCallback listener;

    // an ADSupportRequest for mode 0, a Context otherwise
    public final Object object;
    public final String publisherId;

    // 0: submit a support ticket, otherwise: create the user profile
    public final int mode;
    public final String userId;

    public UserRequestTask(ObroroManager client, String publisherId, String userId, Object object, Handler handler, ApiCallback listener, int mode) {
        this.client = client;
        this.publisherId = publisherId;
        this.userId = userId;
        this.object = object;
        this.handler = handler;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        ObroroManager obroroManager = this.client;
        String userId = this.userId;
        String publisherId = this.publisherId;
        // Each branch casts object to the type its mode requires; a mismatch throws a
        // ClassCastException inside the try and ends in ErrorRunnable.
        Object object = this.object;
        Handler handler = this.handler;
        switch (mode) {
            case 0:
                try {
                    // ticket fields travel as query parameters of a POST with no body, e.g.
                    // .../publisher/<publisherId>/profile/<userId>/user/<adId>/tickets.json?name=...&email=...&message=...&click_id=...&offer_id=...&subject=...;
                    // adId is the static one on ObroroManager
                    Uri.Builder builder = new Uri.Builder().scheme("https").authority("adscendmedia.com").appendPath("adwall").appendPath("api").appendPath("publisher").appendPath(publisherId).appendPath("profile").appendPath(userId).appendPath("user").appendPath(ObroroManager.adId).appendPath("tickets.json").appendQueryParameter("name", ((ADSupportRequest) object).name).appendQueryParameter("email", ((ADSupportRequest) object).email).appendQueryParameter("message", ((ADSupportRequest) object).message).appendQueryParameter("click_id", ((ADSupportRequest) object).click_id).appendQueryParameter("offer_id", ((ADSupportRequest) object).offer_id).appendQueryParameter("subject", ((ADSupportRequest) object).subject);
                    // offerName and completedAt are optional and are appended only when non-null,
                    // while the six fields above are appended unconditionally.
                    if (((ADSupportRequest) object).offerName != null) {
                        builder.appendQueryParameter("offer_name", ((ADSupportRequest) object).offerName);
                    }
                    if (((ADSupportRequest) object).completedAt != null) {
                        builder.appendQueryParameter("completed_at", ((ADSupportRequest) object).completedAt);
                    }
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(builder.build().toString()).openConnection();
                    // Must come before getResponseCode, which opens the connection and sends the
                    // request; changing the method after that throws.
                    httpsURLConnection.setRequestMethod("POST");
                    int responseCode = httpsURLConnection.getResponseCode();
                    Log.d(obroroManager.tag, "makePOST " + responseCode);
                    com.bumptech.glide.d_2.F(httpsURLConnection.getInputStream());
                    // getResponseCode returns the same code already read into responseCode; only
                    // 201 counts as a created ticket, so a 200 goes to mode 1.
                    if (httpsURLConnection.getResponseCode() == 201) {
                        handler.post(new TicketCallbackTask(this, responseCode, 0));
                    } else {
                        handler.post(new TicketCallbackTask(this, responseCode, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new ErrorRunnable(this, 23));
                }
                break;
            default:
                try {
                    // The new profile's path ends in the static ObroroManager.adId plus ".json"
                    // and follows the static ObroroManager.publisherId and this task's userId. The
                    // log line below uses the same tag as SurveysFetchTask.
                    Uri uri = new Uri.Builder().scheme("https").authority("adscendmedia.com").appendPath("v1").appendPath("publisher").appendPath(publisherId).appendPath("user-profile").appendPath(ObroroManager.publisherId).appendPath(userId).appendPath(ObroroManager.adId + ".json").build();
                    Log.d("getSurveys_create", "getSurveys " + uri);
                    String url = uri.toString();
                    String tag = obroroManager.tag;
                    Log.d(tag, "createUserProfile " + url);
                    HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
                    Context context = (Context) object;
                    // Runs before the request settings below and before connect(), so whatever it
                    // configures still applies.
                    obroroManager.configureConnection(context, httpsURLConnection);
                    // setDoOutput(true) is what permits getOutputStream below. These settings and
                    // the request method have to be set before connect(), after which they throw
                    // IllegalStateException.
                    httpsURLConnection.setDoInput(true);
                    httpsURLConnection.setDoOutput(true);
                    httpsURLConnection.setRequestMethod("POST");
                    httpsURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpsURLConnection.setUseCaches(false);
                    httpsURLConnection.connect();
                    // The body is the JSON built by the shared ObroroManager.getProfile() for this
                    // Context, sent as UTF-8 bytes.
                    JSONObject profileJSON = ObroroManager.getProfile().getProfileJSON(context);
                    DataOutputStream dataOutputStream = new DataOutputStream(httpsURLConnection.getOutputStream());
                    dataOutputStream.write(profileJSON.toString().getBytes("UTF-8"));
                    dataOutputStream.flush();
                    // Closing the stream completes the request body; the response getters that
                    // follow wait for the server's reply.
                    dataOutputStream.close();
                    httpsURLConnection.getResponseMessage();
                    int responseCode = httpsURLConnection.getResponseCode();
                    Log.d(tag, "createUserProfile " + responseCode + " " + httpsURLConnection.getResponseMessage());
                    String errorMessage = "";
                    // Only codes of 400 or more read the error stream, so for any lower code
                    // errorMessage stays empty.
                    if (responseCode >= 400) {
                        // turn known validation errors from the server into a message for the user
                        try {
                            // getErrorStream is used because getInputStream throws for these
                            // codes. If it returns null, the reader constructor throws and the
                            // inner catch only logs it, leaving errorMessage empty.
                            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getErrorStream()));
                            StringBuffer stringBuffer = new StringBuffer();
                            while (true) {
                                String line = bufferedReader.readLine();
                                if (line == null) {
                                    break;
                                }
                                stringBuffer.append(line);
                            }
                            bufferedReader.close();
                            String errorBody = stringBuffer.toString();
                            // The field-validation texts are tested first; any one of them selects
                            // the invalid-details message. Only when none matches are the
                            // existing-account texts tried. For example, a body containing
                            // "email_exists" and no validation text gives the
                            // already-has-a-profile message, and a body with neither kind leaves
                            // errorMessage empty.
                            if (!errorBody.contains("The first name may only contain letters.") && !errorBody.contains("The last name may only contain letters.") && !errorBody.contains("The last name must be at least 2 characters.") && !errorBody.contains("The last name must be at least 2 characters.") && !errorBody.contains("The city format is invalid.") && !errorBody.contains("The state format is invalid.") && !errorBody.contains("The country may only contain letters.") && !errorBody.contains("The country must be 2 characters.") && !errorBody.contains("The target system selected field is required.")) {
                                if (errorBody.contains("There is already an account with this address. Please log in with that account.") || errorBody.contains("email_exists") || errorBody.contains("profile_exists")) {
                                    errorMessage = "Sorry but it looks like this person already has a profile. Please import your profile instead to take surveys";
                                }
                            } else {
                                errorMessage = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                            }
                        } catch (Exception e) {
                            Log.d("createUserProfile", String.valueOf(e));
                        }
                    }
                    // Dispatch depends only on the code: 201 posts a ResultRunnable, 409 uses
                    // DelayedCallback mode 0, 400 uses mode 1, and every other code, including a
                    // 2xx other than 201, uses mode 2. errorMessage goes along in each
                    // DelayedCallback.
                    if (httpsURLConnection.getResponseCode() == 201) {
                        handler.post(new ResultRunnable(responseCode, 5, this));
                    } else if (httpsURLConnection.getResponseCode() == 409) {
                        Log.d(tag, "Profile or email already exists");
                        handler.post(new DelayedCallback(this, responseCode, errorMessage, 0));
                    } else if (httpsURLConnection.getResponseCode() == 400) {
                        handler.post(new DelayedCallback(this, responseCode, errorMessage, 1));
                    } else {
                        handler.post(new DelayedCallback(this, responseCode, errorMessage, 2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Covers network errors, a failed cast of object, and errors from building the
                    // profile JSON.
                    handler.post(new ErrorRunnable(this, 25));
                }
                break;
        }
    }
}

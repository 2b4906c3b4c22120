/*
 * Reads the install referrer from the Install Referrer API and sends it to the server. client must
 * be set and startConnection(this) called by the owner. Once setup succeeds, the referrer URL,
 * click and install-begin times, instant flag and install version are posted as a setrefinfo
 * request and the connection is closed. Disconnects trigger a limited number of reconnects, and
 * other setup results are only logged.
 */
package app.privevo.ui;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import logging.AppLog;
import app.api.ApiRequest;
import app.api.ServerApi;

import org.json.JSONException;
import org.json.JSONObject;

public final class InstallReferrerHandler implements InstallReferrerStateListener {

    /**
     * Must be assigned before any callback arrives, since both callbacks use it.
     */
    public InstallReferrerClient client;
    /**
     * Decremented before the check, so starting at 3 gives three reconnects; the fourth disconnect
     * drives it to -1 and is only logged.
     */
    public int retriesLeft = 3;

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        retriesLeft--;
        if (retriesLeft < 0) {
            AppLog.log(2, "exception_in_connect_to_referrerClient onInstallReferrerServiceDisconnected");
        } else client.startConnection(this);
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            // 0 means the referrer service answered. Cases 1, 2, 3 and -1 only log the matching
            // response name.
            case 0:
                try {
                    ReferrerDetails referrerDetails = this.client.getInstallReferrer();
                    String refurl = referrerDetails.getInstallReferrer();
                    long refclicktime = referrerDetails.getReferrerClickTimestampSeconds();
                    long refinstalltime = referrerDetails.getInstallBeginTimestampSeconds();
                    boolean iel = referrerDetails.getGooglePlayInstantParam();
                    String installversion = referrerDetails.getInstallVersion();
                    try {
                        JSONObject json = new JSONObject();
                        json.put("type", "setrefinfo");
                        json.put("refurl", refurl);
                        json.put("refclicktime", refclicktime);
                        json.put("refinstalltime", refinstalltime);
                        json.put("IEL", iel);
                        json.put("installversion", installversion);
                        // The response goes to a ServerResponseHandler built with this listener
                        // and code 5.
                        new ApiRequest("/data", json, 42, new ServerResponseHandler(this,5), 1).execute(0);
                    } catch (JSONException e) { }
                    this.client.endConnection();
                } catch (RemoteException e) {
                    String errorMessage = e.getMessage();
                    ServerApi.sendErrorReport(AppLog.buildMessage(2, "RemoteException: ").append(errorMessage).toString());
                    // The connection is closed on the error path too, so the service binding is
                    // released either way.
                    this.client.endConnection();
                }
                break;
            case 1:
                AppLog.log(2, "InstallReferrerResponse.SERVICE_UNAVAILABLE");
                break;
            case 2:
                AppLog.log(2, "InstallReferrerResponse.FEATURE_NOT_SUPPORTED");
                break;
            case 3:
                AppLog.log(2, "InstallReferrerResponse.DEVELOPER_ERROR");
                break;
            case -1:
                AppLog.log(2, "InstallReferrerResponse.SERVICE_DISCONNECTED");
        }
    }
}

/*
 * Handles the backend's installed-apps response by reconciling the locally stored campaign app map
 * with it, then passes the response to an optional delegate. Every stored app is first marked not
 * installed, apps listed under "Apps" are marked installed with their click UUID, and apps whose
 * click UUID appears in "RejectedClicks" are reset. The map is then saved, engage notifications
 * are shown and the collection is saved, in that order.
 */
package app.backend;

import android.content.Context;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import app.textio.BaseModel;

public final class AppsResponseCallback extends BackendResponseHandler {
    public final BackendResponseHandler delegate;
    public final Context context2;
    public final Collection collection;

    public AppsResponseCallback(Context context, ReceiverResponseHandler respHandler, Context context2, Collection collection) {
        super(context);
        this.delegate = respHandler;
        this.context2 = context2;
        this.collection = collection;
    }

    @Override
    public final void onJsonObject(JSONObject jsonobj) {
        Logger2.logDebug("PrivonorBackend", "JSONObject " + jsonobj);
        final JSONObject installedApps = jsonobj.optJSONObject("Apps");
        // get rejected click uuid's
        final JSONArray rejectedClicksJsonArray = jsonobj.optJSONArray("RejectedClicks");

        Set rejectedClicks = new HashSet();
        if (null != rejectedClicksJsonArray) {
            for (int index = 0; index < rejectedClicksJsonArray.length(); index++) {
                String rejectedClickUUID = rejectedClicksJsonArray.optString(index);
                rejectedClicks.add(rejectedClickUUID);
            }
        }

        // Without an "Apps" object nothing local is touched; the delegate still receives the
        // response.
        if (installedApps == null) {
            if (delegate != null) delegate.onJsonObject(jsonobj);
            return;
        }


        final Map<String, CampaignApp> appsMap = BaseModel.loadAppMap(context2);
        // reset all apps to not installed
        Iterator<CampaignApp> apps = appsMap.values().iterator();
        // Without this reset, an app dropped from the backend list would stay marked installed.
        while (apps.hasNext()) {
            CampaignApp app = apps.next();
            app.installed = false;
        }

        for (Iterator<String> it = installedApps.keys(); it.hasNext(); ) {
            String packageName = it.next();
            CampaignApp app = appsMap.get(packageName);
            if (app == null) {
                // Packages unknown to the local map are ignored, so the response never adds new
                // apps.
                continue;
            }
            // update installed (it's set from backend)
            app.installed = true;
            JSONObject attributes = installedApps.optJSONObject(packageName);
            if (attributes != null) {
                // optString returns an empty string when ClickUUID is missing, which overwrites
                // any earlier click UUID.
                String clickUUID = attributes.optString("ClickUUID");
                app.clickUuid = clickUUID;
            }


            appsMap.put(app.packageName, app);
        }

        // reset the ones from rejected clicks...
        Iterator<CampaignApp> appsIt = appsMap.values().iterator();
        while (appsIt.hasNext()) {
            CampaignApp app = appsIt.next();
            // find the apps with our rejected clicks
            String clickUuid = app.clickUuid;
            // Runs after the installed pass, so a rejected click wins even when the backend also
            // listed the app as installed.
            if (clickUuid != null && rejectedClicks.contains(clickUuid)) {
                app.clickUuid = "";
                app.installed = false;
            }
        }

        // save appMap
        BaseModel.saveAppMap(context2, appsMap.values());


        // show engage notifications
        EngageNotifier.showEngageNotifications(context2);

        BaseModel.saveCollection(context2, collection);

        if (delegate != null) {
            delegate.onJsonObject(jsonobj);
        }
    }
}

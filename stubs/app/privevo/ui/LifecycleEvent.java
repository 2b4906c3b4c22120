// Stand-in for a Playtime SDK (renamed) internal: the base of its usage collectors and their shared checks.
package app.privevo.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import app.backend.ErrorReport;
import app.backend.EventTracker;
import app.backend.Logger2;
import app.backend.PlaytimeSession;
import app.backend.ResponseCallback;
import app.backend.TimeFormats;
import app.backend.UsageCollector;
import app.chat.PrivonorSemaphore;
import app.textio.BaseModel;
import io.privonor.sdk.internal.SharedPreferencesProvider;

public abstract class LifecycleEvent {
    /** The collector of the running process. */
    public static final LifecycleEvent instance = new UsageCollector(1);

    public abstract void collectUsage(Context context);

    /** Collection runs only with the lease, the accepted terms and usage access. */
    public static boolean canCollect(Context context, PrivonorSemaphore lease) {
        return lease != null && SharedPreferencesProvider.getBoolean(context, "i", false) && TimeFormats.hasUsageAccess(context);
    }

    public static boolean isPartnerApp(Context context, String packageName) {
        return BaseModel.findCampaign(context, packageName) != null;
    }

    /** The partner apps known on the device, for error reports. */
    public static String describe(Context context) {
        return "(known partner apps: " + BaseModel.loadCampaigns(context).keySet() + ")";
    }

    public static void reportError(Context context, String message, Object detail) {
        ErrorReport report = new ErrorReport("usage-collection");
        report.message = message;
        report.extras.put("Detail", String.valueOf(detail));
        report.send();
    }

    /**
     * The partner apps' valid sessions are logged as being sent under one transaction id and
     * reported to the SDK's server; ResponseCallback(1) handles its answer.
     */
    public void sendUsage(Context context, Collection<?> sessions) {
        String transactionId = UUID.randomUUID().toString();
        List<PlaytimeSession> sending = new ArrayList<>();
        for (Object item : sessions) {
            PlaytimeSession session = (PlaytimeSession) item;
            if (session.isValidInterval() && isPartnerApp(context, session.packageName)) {
                session.isPartnerApp = true;
                session.isSending = true;
                session.transactionId = transactionId;
                BaseModel.cacheEntry(context, session);
                sending.add(session);
            }
        }
        if (!sending.isEmpty()) {
            EventTracker.getInstance(context).sendUsage(context, sending, transactionId, new ResponseCallback(context, context, transactionId, 1));
        }
    }

    /** A lifecycle event of the host (a code from its dispatcher); logged. */
    public void handleEvent(int code) {
        Logger2.logDebug("Playtime", "Lifecycle event " + code);
    }

    /** The result of a profile install step; logged. */
    public void onReceiveResult(int code, Object data) {
        Logger2.logDebug("Playtime", "Install result " + code + ": " + data);
    }

    /** The host's message channel is ready; nothing is waiting on it. */
    public void refresh() {
        Logger2.logDebug("Playtime", "Message channel ready");
    }
}

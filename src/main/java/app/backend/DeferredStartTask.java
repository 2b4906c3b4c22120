/*
 * Runnable that sends a usage event for a campaign app, or stores the event when the device is
 * offline.
 */
package app.backend;

import android.content.Context;

import app.dispatch.EventBuilder;
import app.textio.PrefsHolder;
import app.usage.UsageDispatcher;

public final class DeferredStartTask implements Runnable {
    public final CampaignApp app;
    public final Context context;
    public final EventBuilder callback;
    public final String referrer;
    public final long durationTime;
    public final AppNotice tracker;

    public DeferredStartTask(Context context, CampaignApp app, EventBuilder callback, String referrer, long durationTime, AppNotice tracker) {
        this.tracker = tracker;
        this.app = app;
        this.context = context;
        this.callback = callback;
        this.durationTime = durationTime;
        this.referrer = referrer;
    }

    @Override
    public final void run() {
        CampaignApp app = this.app;
        Context context = this.context;
        EventBuilder callback = this.callback;
        long startTime = this.durationTime;
        AppNotice tracker = this.tracker;
        // The tracker is passed along only when its appId matches this app's package; otherwise it
        // is dropped.
        if (tracker != null && tracker.appId != null && tracker.appId.equals(app.packageName)) {
            UsageDispatcher.dispatch(context, app, callback, startTime, tracker);
        } else if (TimeFormats.isConnected(context)) {
            // With no matching tracker and a connection available, dispatch goes ahead without a
            // tracker.
            UsageDispatcher.dispatch(context, app, callback, startTime, (AppNotice) null);
        } else {
            // Offline: the referrer is attached to the event builder and the event is saved under
            // the package name instead of being dispatched.
            callback.referrer = referrer;
            PrefsHolder.saveEvent(context, app.packageName, callback);
        }

    }
}

/*
 * Runs one of several SDK start-up jobs in the background, chosen by the kind given to the
 * constructor, which also picks the task name passed to NamedAsyncTask. Every branch returns null.
 * All branches except kind 0 catch and log their own exceptions instead of rethrowing them.
 */
package app.backend;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.resources.ResourceUtils;
import io.privonor.sdk.internal.PrivonorPackageInstallReceiver;
import io.privonor.sdk.internal.DeviceStatusService;

// Kind 0 sets up the SDK, 1 starts the device status service, 2 handles installed apps,
// any other kind requests data for previously installed apps.
public final class PlaytimeInitTask extends NamedAsyncTask {
    public final int kind;

    public PlaytimeInitTask(int kind) {
        // Kind 1 maps to "s", 2 to "cnia", 3 to "gpia", and every other kind, including 0, to
        // "cu".
        super(kind != 1 ? kind != 2 ? kind != 3 ? "cu" : "gpia" : "cnia" : "s");
        this.kind = kind;
    }

    @Override // app.backend.NamedAsyncTask
    public final Object runInBackground(Context context) {
        switch (this.kind) {
            case 0:
                InitTask.setupSdk(context);
                return null;
            case 1:
                ResourceUtils.initialize(context);
                try {
                    // On API 26 and later the service is also bound through the application
                    // context, and flag 1 is BIND_AUTO_CREATE. The startService call below runs on
                    // every API level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.getApplicationContext().bindService(new Intent(context, DeviceStatusService.class), new PrivonorServiceConnection(), 1);
                    }
                    context.startService(new Intent(context, DeviceStatusService.class));
                    Logger2.logInfo("Playtime", "Started DeviceStatusService");
                    return null;
                } catch (Exception e) {
                    Logger2.logWarningWithCause("Playtime", "Could not start DeviceStatusService", e);
                    return null;
                }
            case 2:
                try {
                    PrivonorPackageInstallReceiver.a(context);
                } catch (Exception e) {
                    Logger2.logWarningWithCause("Playtime", "Exception while handling installed apps from Intent Receiver", e);
                }
                return null;
            default:
                try {
                    // Two requests go out with separate handlers, mode 2 for installed-app data
                    // and mode 3 for their status. Because both share one try, a failure in the
                    // first skips the second.
                    EventTracker.getInstance(context).requestInstalledAppsData(context, new BackendResponseHandler2(context, context, 2));
                    EventTracker.getInstance(context).requestInstalledAppsStatus(context, new BackendResponseHandler2(context, context, 3));
                } catch (ClientErrorException e) {
                    Logger2.logWarningWithCause(TimeFormats.logTag, "PlaytimeClientException while retrieving data for previously installed apps", e);
                } catch (Exception e) {
                    Logger2.logErrorWithCause(TimeFormats.logTag, "Exception while retrieving data for previously installed apps", e);
                }
                // This is logged even when a request above threw, because both catch blocks fall
                // through to here.
                Logger2.logDebug(TimeFormats.logTag, "Requested data for previously installed apps");
                return null;
        }
    }
}

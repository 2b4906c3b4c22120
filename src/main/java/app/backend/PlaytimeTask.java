package app.backend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;

import app.provider.ConfigValues;
import app.tracking.InstallTracker;
import io.privonor.sdk.PlaytimeException;
import io.privonor.sdk.PlaytimeInitialisationListener;
import io.privonor.sdk.PlaytimeOptions;
import io.privonor.sdk.PlaytimeParams;
import io.privonor.sdk.internal.PrivonorPackageInstallReceiver;
import io.privonor.sdk.internal.SharedPreferencesProvider;
import app.resources.ResourceUtils;
import storage.IconStorage;
import app.textio.PrefsHolder;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Background task whose work depends on the constructor used; mode picks both the background step
 * and how onPostExecute delivers the result.
 */
public final class PlaytimeTask extends NamedAsyncTask {

    public final Object argument;
    public final int mode;

    /**
     * Mode 0 keeps the receiver's PendingResult so onPostExecute can finish it, whether or not the
     * work succeeded.
     */
    public PlaytimeTask(BroadcastReceiver.PendingResult result) {
        super("atr");

        mode = 0;

        argument = result;
    }

    /**
     * Mode 1 carries the job and its parameters so completion can be reported back to that job.
     */
    public PlaytimeTask(TrackingJobParams trackingJobParams) {
        super("atj");

        mode = 1;

        argument = trackingJobParams;
    }

    /**
     * Mode 2 takes a map from package name to icon URL.
     */
    public PlaytimeTask(HashMap<String, String> icons) {
        super("get-and-save-icons");

        mode = 2;

        argument = icons;
    }

    /**
     * Mode 3 has no argument and is handled by the default branch.
     */
    public PlaytimeTask() {
        super("set-and-handle-usage-accepted");

        mode = 3;

        argument = null;
    }

    @Override
    public final Object runInBackground(Context context) {

        // Each branch's return value must match the cast in onPostExecute: mode 1 returns a
        // Boolean, and the default branch returns an Exception or null.
        switch (mode){
            case 0:
                // Failures are only logged here, and the pending result is still finished
                // afterwards.
                try {
                    PrefsHolder.getInstance().collectUsage(context);
                    InstallTracker.track(context);

                    AtomicReference preferencesReference = SharedPreferencesProvider.uriMatcher;
                    ConfigValues configValues = new ConfigValues(0);
                    configValues.putIncrement("dk_stat_c");
                    configValues.apply(context);

                    if (!SdkUtils.isRefreshDisabled(context)) {
                        ResourceUtils.refresh(context);
                    }
                } catch (Exception e) {
                    Logger2.logWarning("Pokemon", e);
                }
                return null;

            case 1:
                boolean jobNeedsReschedule = false;

                // Any exception sets the flag passed to jobFinished, which asks for the job to be
                // rescheduled. Success returns false.
                try {
                    PrivonorPackageInstallReceiver.a(context);

                    InstallTracker.track(context);
                    PrefsHolder.getInstance().collectUsage(context);

                    AtomicReference preferencesReference = SharedPreferencesProvider.uriMatcher;
                    ConfigValues configValues = new ConfigValues(0);
                    configValues.putIncrement("dk_stat_c");
                    configValues.apply(context);

                    if (!SdkUtils.isRefreshDisabled(context)) {
                        ResourceUtils.refresh(context);
                    }
                } catch (Exception e) {
                    Logger2.logErrorWithCause("Playtime", "An error occurred while checking app usage: ", e);
                    jobNeedsReschedule = true;
                }
                return jobNeedsReschedule;

            case 2:
                HashMap<String,String> icons = (HashMap<String, String>) argument;
                final HashMap<String, String> encodedIcons = new HashMap<>();
                try {
                    // Entries whose URL is null or blank are skipped.
                    for (String packageName : icons.keySet()) {
                        String url = icons.get(packageName);
                        if (url != null && !url.trim().isEmpty()) {
                            EventTracker.getInstance(context).loadImage(context, url, new ImageCallback(context, encodedIcons, packageName, 2));
                        }
                    }
                    // Icons are saved from whatever encodedIcons holds when the loop ends.
                    IconStorage.saveIcons(context, encodedIcons);
                } catch (Exception e) {
                    Log.w("Pokemon", e);
                }

                return null;
            default:

                // Without usage permission this returns an error before any state changes, rather
                // than throwing.
                if (!SdkUtils.hasUsagePermission(context)) {
                    return new PlaytimeException("usage permission not given");
                }

                try {
                    SdkUtils.updateState(context);

                    //noinspection ConstantConditions
                    EventTracker.getInstance(context).initialise(context, new PlaytimeOptions().setUserId(null).setUserProfile(null).setParams(PlaytimeParams.EMPTY), true);
                    InitTask.setupSdk(context);
                    EngageNotifier.showEngageNotifications(context);
                } catch (PlaytimeErrorCode e) {
                    // Status 406 is swallowed and treated as success (null). Any other status
                    // propagates out of the task.
                    if (e.errorCode != 406) {
                        //noinspection ConstantConditions
                        throw e;
                    }
                } catch (Exception e) {
                    Logger2.logWarning(SdkUtils.TAG, e);
                    // Other failures are wrapped in a PlaytimeException that keeps the cause.
                    return new PlaytimeException("internal error", e);
                }

                return null;

        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode){
            case 0:
                ((BroadcastReceiver.PendingResult) argument).finish();
                break;

            case 1:
                TrackingJobParams params = (TrackingJobParams) argument;
                // The result is mode 1's Boolean; true asks the scheduler to run the job again.
                params.job.jobFinished(params.parameters, (boolean) result);
                break;

            case 2:
                super.onPostExecute(result);
                break;

            default:

                // A null result means success.
                Exception e = (Exception) result;
                PlaytimeInitialisationListener callback = (PlaytimeInitialisationListener) argument;
                if (callback != null) {
                    if (e != null) {
                        callback.onInitialisationError(e);
                    } else {
                        callback.onInitialisationFinished();
                    }
                }
        }
    }
}

package app.backend;

import android.content.Context;

import app.provider.ConfigValues;
import io.privonor.sdk.PlaytimeInitialisationListener;
import io.privonor.sdk.PlaytimeOptions;
import io.privonor.sdk.PlaytimeParams;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Initialises the SDK with the given params, then may run setup. The result is an Exception on
 * failure, or null.
 */
public final class AcceptTosTask extends NamedAsyncTask {

    public final PlaytimeParams params;
    public final PlaytimeInitialisationListener listener;

    public AcceptTosTask(PlaytimeParams params) {
        super("set-and-handle-accepted-tos");

        this.params = params;
        this.listener = null;
    }

    @Override
    public final Object runInBackground(Context context) {
        Exception e = null;
        try {
            //noinspection ConstantConditions
            EventTracker.getInstance(context).initialise(context, new PlaytimeOptions().setUserId(null).setUserProfile(null).setParams(params), true);

            SdkUtils.updateState(context);
        } catch (PlaytimeErrorCode ex) {
            // Status 406 returns null without running setup. Any other status propagates.
            if (ex.errorCode != 406) {
                //noinspection ConstantConditions
                throw ex;
            }
            // e is still null at this point.
            return e;
        } catch (Exception ex) {
            Logger2.logWarning(SdkUtils.TAG, ex);
            // On other failures the "i" preference is stored as false before the error is
            // returned.
            e = ex;

            AtomicReference preferencesReference = SharedPreferencesProvider.uriMatcher;
            ConfigValues configValues = new ConfigValues(0);
            configValues.putBoolean("i", false);
            configValues.apply(context);

            io.privonor.protection.d_2.m(context, false);
            return e;
        }

        try {
            // Setup runs only with usage permission or when the stored "bl" flag is true.
            // Otherwise the task succeeds without setup.
            if (SdkUtils.hasUsagePermission(context)
                    || SharedPreferencesProvider.getBoolean(context, "bl", false))
            {
                InitTask.setupSdk(context);
                EngageNotifier.showEngageNotifications(context);
            }
        } catch (Exception ex) {
            // A setup failure is reported, but the initialisation already done is kept.
            e = ex;
        }

        return e;
    }

    @Override
    public final void onPostExecute(Object result) {
        Exception e = (Exception) result;
        PlaytimeInitialisationListener callback = listener;
        if (callback != null) {
            if (e == null) {
                Logger2.logMessage("Successfully accepted the TOS");
                callback.onInitialisationFinished();
            } else {
                Logger2.logMessage("An error occurred while accepting the TOS: " + e);
                callback.onInitialisationError(e);
            }
        }
    }
}

/*
 * Starts SDK initialisation once per process. init2 checks its input on the calling thread,
 * registers the listener and launches an InitTask on the thread pool. In the background,
 * initialize migrates old preference keys, may queue a storage clean-up, checks whether an earlier
 * initialisation still matches the options and saves the hash; runInBackground then calls the
 * tracker's initSdk and the optional setup, and turns every outcome into a WeakContextError.
 * onPostExecute, on the main thread, either marks success and notifies waiting listeners, or
 * resets the flags, reports the failure and passes the error on. The static flags and the listener
 * map are shared by all calls and tasks.
 */
package app.backend;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeException;
import io.privonor.sdk.PlaytimeInitialisationListener;
import io.privonor.sdk.PlaytimeOptions;
import io.privonor.sdk.PlaytimeParams;
import io.privonor.sdk.PlaytimeUserProfile;
import io.privonor.sdk.internal.PrivonorPackageInstallReceiver;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import app.provider.ConfigValues;
import app.textio.PrefsHolder;
import app.workmanager.di.WorkScheduler;
import app.support.ApiClientException;
import app.support.ApiServerException;
import app.account.DelegatingCallback;
import app.tracking.InstallTracker;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;
import org.json.JSONObject;

public final class InitTask extends NamedAsyncTask {
    /**
     * initialized is set true only in onInitSuccess and false on every error path. initializing
     * blocks a second launch: init2 sets it, and it is cleared on success, on failure or when the
     * executor refuses the task.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Its store is used as a ConcurrentHashMap from listener to Boolean: FALSE while the listener
     * still waits, TRUE once it has been told of success. The concurrent map lets init2 and
     * onInitSuccess iterate over it and change it from different threads.
     */
    public static final ConfigValues initialisationListeners = new ConfigValues(3);
    public final PlaytimeParams params;
    public final String sdkHash;
    public final PlaytimeOptions options;
    /**
     * Captured when the task is built; the Duration reported in both the success event and the
     * error event is measured from this value.
     */
    public final long startTime;

    public InitTask(String hash, PlaytimeOptions options) {
        super("init");
        this.sdkHash = hash;
        this.options = options;
        this.params = options.getParams();
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Each early return reports to the listener only when the listener is non-null, so bad input
     * with a null listener fails silently. A listener passed while a task is already running is
     * still registered and is notified when that task finishes.
     */
    public static void init2(final Context context, final String hash, final PlaytimeOptions opts, final PlaytimeInitialisationListener listener) {
        if (context != null) {
            try {
                Context applicationContext = context.getApplicationContext();
                // Verbose file logging is enabled only when "bp" is set. A failure here is only
                // logged and does not stop initialisation.
                if (SharedPreferencesProvider.getBoolean(applicationContext, "bp", false)) {
                    Logger2.logFile = new File(applicationContext.getNoBackupFilesDir(), "pt_verbose_logs");
                }
            } catch (Exception e) {
                Logger2.logWarn("Playtime", "Uncaught Exception while configuring logs");
            }
        }

        final PlaytimeOptions options = opts != null ? opts : new PlaytimeOptions();
        // drop listeners that were already notified
        Iterator iterator = ((ConcurrentHashMap) initialisationListeners.store).entrySet().iterator();
        while (iterator.hasNext()) {
            if (((Map.Entry) iterator.next()).getValue() == Boolean.TRUE) {
                iterator.remove();
            }
        }
        if (context == null) {
            if (listener != null) listener.onInitialisationError(new PlaytimeException("context is null"));
            return;
        }
        // Both the optional override name and the package name are stored before isMainProcess is
        // asked, so the check sees the current values.
        String processName = options.getApplicationProcessName();
        try {
            if (!StringUtils.isNullOrEmpty(processName)) {
                ProcessNameCheck.overrideProcessName.set(processName);
            }
            ProcessNameCheck.currentProcessName.set(context.getPackageName());
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Exception while setting up package name", e);
        }
        if (!ProcessNameCheck.isMainProcess()) {
            Logger2.logMessage("Init() Method should only run on the main process");
            if (listener != null) listener.onInitialisationError(new PlaytimeException("init() method should only run on the main process. Please check documentation on adding processName to Privonor.Options."));
            return;
        }
        if (hash == null) {
            if (listener != null) listener.onInitialisationError(new PlaytimeException("sdk hash is null"));
            return;
        }
        if (hash.isEmpty()) {
            if (listener != null) listener.onInitialisationError(new PlaytimeException("sdk hash is empty"));
            return;
        }
        // putIfAbsent registers a listener only once, even if it is passed again while a run is in
        // progress.
        if (listener != null) {
            ((ConcurrentHashMap) initialisationListeners.store).putIfAbsent(listener, Boolean.FALSE);
        }

        // getAndSet is atomic, so only the first concurrent caller goes on. Later callers return
        // here, and their listeners are served when the running task finishes.
        if (initializing.getAndSet(true)) {
            Logger2.logMessage("Already initializing.");
            return;
        }

        try {
            // A new session id "aj" is written only before the first success, so a later re-init
            // in the same process keeps the current id.
            if (!initialized.get()) {
                ConfigValues sessionValues = new ConfigValues(0);
                sessionValues.putStringValue("aj", UUID.randomUUID().toString());
                sessionValues.apply(context);
            }
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Exception while setting Session ID", e);
        }

        InitTask task = new InitTask(hash, options);
        ErrorReport.prepare();
        try {
            // The context is passed as the task argument. If scheduling throws, the initializing
            // flag is reset so a later init2 can try again, and the waiting listeners get the
            // error.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
        } catch (Exception e) {
            initializing.set(false);
            Logger2.logWarningWithCause("Playtime", "Could not execute async task to initialize the SDK", e);
            Logger2.logMessage("Failed to start the initialization.");
            initialisationListeners.notifyInitialisationError(e);
        }
    }

    @Override
    public final Object runInBackground(Context context) {
        PlaytimeOptions options = this.options;
        try {
            WeakContextError err = initialize(context);
            if (err == null) {
                DateUtils.prepareTracking(context);
                try {
                    EventTracker tracker = EventTracker.forContext(context);
                    // The first attempt passes false. Code 406 ends the run as a success with no
                    // error. Code 510 is retried once with true, which the log describes as a
                    // retry with the full app list. Other codes are rethrown. An exception from
                    // the retry is not caught here and goes to the outer catches.
                    tracker.initSdk(context, options, false);
                } catch (PlaytimeErrorCode e) {
                    if (e.errorCode == 406) {
                        return new WeakContextError(context, null);
                    }

                    if (e.errorCode == 510) {
                        Logger2.logWarn("Playtime", "Init failed due to missing profile prediction data. Retry with full app list");
                        EventTracker tracker = EventTracker.forContext(context);
                        tracker.initSdk(context, options, true);
                    } else {
                        throw e;
                    }
                }

                DateUtils.finishSetup(context);
                ConfigValues values = SharedPreferencesProvider.getMultiple(context,
                        new StringPair("i", "boolean"),
                        new StringPair("config_BestPlayOfferwall", "string"),
                        new StringPair("l", "int"),
                        new StringPair("bl", "boolean")
                );
                // Setup needs "i" set and either usage permission or "bl". When "l" is 0, setupSdk
                // runs; any other value runs refreshInBackground instead. Engage notifications are
                // shown in both branches. For example, i=true, no permission, bl=true and l=3
                // leads to refreshInBackground and then the notifications.
                if (values.getBoolean("i") && (DateUtils.hasUsagePermission(context) || values.getBoolean("bl"))) {
                    int fetchedMinimumSdk = values.getInt("l", 0);
                    if (fetchedMinimumSdk == 0) {
                        setupSdk(context);
                    } else {
                        refreshInBackground(context);
                    }
                    EngageNotifier.showEngageNotifications(context);
                }
            } else {
                return err;
            }
        } catch (io.privonor.protection.e_2 e) {
            Logger2.logMessage("An internal service error related to this build occurred.");
            return new WeakContextError(context, new PlaytimeException("An internal service error occurred."));
        } catch (PlaytimeErrorCode e) {
            // Codes 801–899 become client errors, for example 806 from code -998 in
            // BackendResponseHandler. Code 406 keeps the exact message that onPostExecute compares
            // to skip the error report. Every other code becomes a server error, for example "A
            // server error occurred (HTTP 403)".
            if (e.errorCode > 800 && e.errorCode < 900) {
                // client error
                return new WeakContextError(context,
                        new PlaytimeWrappedException(
                                "A client error occurred: " + e.getLocalizedMessage(), e));
            } else {
                if (e.errorCode == 406) {
                    return new WeakContextError(context, new PlaytimeException("not available for this user", e));
                } else {
                    return new WeakContextError(context, new AnimatorCallbacks("A server error occurred (HTTP " + e.errorCode + ")", e));
                }
            }
        } catch (Exception e) {
            return new WeakContextError(context, e);
        }
        return new WeakContextError(context, null);
    }

    /**
     * Returns null when the full initialisation should go on. Returns a success WeakContextError
     * when the stored state still matches the options; in that case runInBackground skips initSdk.
     */
    public final WeakContextError initialize(Context context) {
        Logger2.logMessage("Started initialization.");

        DelegatingCallback delegatingCallback = new DelegatingCallback(context, 18);

        AppSetIdClient client = AppSet.getClient(context);
        // The app set id request is asynchronous. Its completion goes to the DelegatingCallback,
        // and initialize does not wait for it.
        Task<AppSetIdInfo> task = client.getAppSetIdInfo();
        task.addOnCompleteListener(new DelegatingCallback(delegatingCallback, 19));
        String wrapper = options.getWrapper();
        // A null wrapper defaults to "Java", while an empty string skips the update. The
        // preference is written only when the name differs from the in-memory reference, so a
        // repeat init with the same wrapper causes no write.
        if (wrapper == null) {
            wrapper = "Java";
        }
        if (!TextUtils.isEmpty(wrapper)) {
            if (!wrapper.equals(WrapperNameProvider.wrapperNameRef.get())) {
                WrapperNameProvider.wrapperNameRef.set(wrapper);
                ConfigValues wrapperValues = new ConfigValues(0);
                wrapperValues.putStringValue("PRIVONOR_SDK_WRAPPER_NAME", wrapper);
                wrapperValues.apply(context);
            }
        }
        AppSetIdFetcher.storePlaytimeParams(context, params);

        ConfigValues values = SharedPreferencesProvider.getMultiple(context,
                new StringPair("r", "boolean"), // migrated
                new StringPair("config_BestPlayOfferwall", "string"),
                new StringPair("g", "string"), // external_user_id
                new StringPair("o", "boolean"), // is_daydreaming
                new StringPair("bb", "string"), // gender_backend
                new StringPair("bc", "string"), // birthday
                new StringPair("bd", "int"),
                new StringPair("bg", "long"), // first_init
                new StringPair("AJDOE_BROWSER_USER_AGENT", "string")
        );

        boolean isVersion11orHigher = Playtime.getVersion() >= 11;
        // This one-time migration runs when the version is 11 or higher and "r" is unset. Each old
        // key is copied to its short key and removed in the same batch, and "r" is set to true in
        // that batch too. The values -84653231 and -263786244367L are defaults that show a key was
        // absent. The boolean keys are always written, using their defaults (false, or true for
        // screen_was_off).
        if (isVersion11orHigher && !values.getBoolean("r")) {
            try {
                Logger2.logDebug("PrivonorSPP", "Updating shared preferences keys");
                ConfigValues updatedValues = new ConfigValues(0);
                Integer partnerAppsCountOldKey = SharedPreferencesProvider.getInt(context, -84653231, "partner_apps_count_offerwall");
                if (partnerAppsCountOldKey != -84653231) {
                    updatedValues.putInt(partnerAppsCountOldKey, "a");
                    updatedValues.putNull2("partner_apps_count_offerwall");
                }
                String gaid = SharedPreferencesProvider.getString(context, "gaid", null);
                if (gaid != null) {
                    updatedValues.putStringValue("c", gaid);
                    updatedValues.putNull2("gaid");
                }

                String webViewUserAgent = SharedPreferencesProvider.getString(context, "webview_user_agent", null);
                if (webViewUserAgent != null) {
                    updatedValues.putStringValue("d", webViewUserAgent);
                    updatedValues.putNull2("webview_user_agent");
                }

                String userUuid = SharedPreferencesProvider.getString(context, "user_uuid", null);
                if (userUuid != null) {
                    updatedValues.putStringValue("f", userUuid);
                    updatedValues.putNull2("user_uuid");
                }
                String externalUserId = SharedPreferencesProvider.getString(context, "external_user_id", null);
                if (externalUserId != null) {
                    updatedValues.putStringValue("g", externalUserId);
                    updatedValues.putNull2("external_user_id");
                }

                String apiKey = SharedPreferencesProvider.getString(context, "api_key", null);
                if (apiKey != null) {
                    updatedValues.putStringValue("h", apiKey);
                    updatedValues.putNull2("api_key");
                }

                Boolean tosAccepted = SharedPreferencesProvider.getBoolean(context, "tos_accepted", false);
                updatedValues.putBoolean("i", tosAccepted);
                updatedValues.putNull2("tos_accepted");

                String tosAcceptedDate = SharedPreferencesProvider.getString(context, "tos_accepted_date", null);
                if (tosAcceptedDate != null) {
                    updatedValues.putStringValue("j", tosAcceptedDate);
                    updatedValues.putNull2("tos_accepted_date");
                }

                Integer tosAcceptedVersion = SharedPreferencesProvider.getInt(context, -84653231, "tos_accepted_version");
                if (tosAcceptedVersion != -84653231) {
                    updatedValues.putInt(tosAcceptedVersion, "k");
                    updatedValues.putNull2("tos_accepted_version");
                }
                Integer fraudStatus = SharedPreferencesProvider.getInt(context, -84653231, "fraud_status");
                if (fraudStatus != -84653231) {
                    updatedValues.putInt(fraudStatus, "m");
                    updatedValues.putNull2("fraud_status");
                }
                Integer bundleVersion = SharedPreferencesProvider.getInt(context, -84653231, "bundle_version");
                if (bundleVersion != -84653231) {
                    updatedValues.putInt(bundleVersion, "n");
                    updatedValues.putNull2("bundle_version");
                }

                boolean isMetamorphic = SharedPreferencesProvider.getBoolean(context, "is_daydreaming", false);
                updatedValues.putBoolean("o", isMetamorphic);
                updatedValues.putNull2("is_daydreaming");

                boolean screenWasOff = SharedPreferencesProvider.getBoolean(context, "screen_was_off", true);
                updatedValues.putBoolean("p", screenWasOff);
                updatedValues.putNull2("screen_was_off");

                Long lastJobRun = SharedPreferencesProvider.getLong(context, "last_job_run", -263786244367L);
                if (lastJobRun != -263786244367L) {
                    updatedValues.putLong("q", lastJobRun);
                    updatedValues.putNull2("last_job_run");
                }

                updatedValues.putBoolean("r", true);
                updatedValues.apply(context);
            } catch (Exception e) {
                // If any step in the try throws, the batch is never applied. "r" stays false, so
                // the migration is tried again on the next init, and the "dk_stat_b" counter is
                // incremented.
                Logger2.logWarning("PrivonorSPP", e);
                ConfigValues updatedValues = new ConfigValues(0);
                updatedValues.putIncrement("dk_stat_b");
                updatedValues.apply(context);
            }
        }

        // The free-space check runs only on the main process. The threshold 524288000 bytes is 500
        // MiB. For example, 100000 free blocks × 4096 bytes = 409,600,000, which is below it, so
        // the clean-up is queued on the WorkScheduler's task executor. The clean-up runs
        // asynchronously, and the "done" message is logged whether or not it was queued.
        if (!ProcessNameCheck.isMainProcess()) {
            Logger2.logDebug("Playtime", "WorkManager can only be triggered on main process");
        } else {
            try {
                File internalStorage = Environment.getDataDirectory();
                StatFs stat = new StatFs(internalStorage.getPath());
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                Long availableSpace = availableBlocks * blockSize;
                boolean lowStorage = availableSpace == null || availableSpace < 524288000L;

                if (lowStorage) {
                    // run the WorkManager clean-up on its task executor
                    WorkScheduler workScheduler = WorkScheduler.fromContext(context);
                    androidx.appcompat.widget.KindTask cleanup = new androidx.appcompat.widget.KindTask(workScheduler);
                    workScheduler.taskExecutor.execute(cleanup);
                }

                Logger2.logInfo("Playtime", "WorkManager clean-up done");
            } catch (Exception e) {
                Logger2.logErrorWithCause("Playtime", "Unable to clean up", e);
            }
        }

        // The shortcut applies only when three conditions hold. The options' userId must be null
        // or equal to the stored "g". "bd" must equal 92. When a profile is given, the stored
        // gender and birthday must match it. Any mismatch, such as a stored "u1" against an
        // options userId of "u2", falls through to a full re-init.
        if (initialized.get()) {
            boolean isUserIdInit = true;
            String userId = options.getUserId();
            if (userId != null && !userId.equals(values.getString("g", null))) {
                isUserIdInit = false;
            }
            if (values.getInt("bd", 0) != 92) {
                isUserIdInit = false;
            }


            PlaytimeUserProfile newProfile = options.getUserProfile();
            if (newProfile != null) {
                String gender = values.getString("bb", "");
                String birthdayString = values.getString("bc", null);
                Date backendBirthday = DateUtils.parseDate(birthdayString);
                // Two null dates count as equal through ==; otherwise Date.equals compares them.
                boolean birthdayEquality = backendBirthday == newProfile.getBirthday() || (backendBirthday != null && backendBirthday.equals(newProfile.getBirthday()));
                if (!gender.equals(newProfile.getBackendGender()) || !birthdayEquality) {
                    isUserIdInit = false;
                }
            }
            if (isUserIdInit) {
                // Even on the shortcut, the same PlaytimeInitTask(0) refresh that
                // refreshInBackground starts is still run.
                new PlaytimeInitTask(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
                Logger2.logMessage("Already initialized.");
                return new WeakContextError(context, null);
            }
        }

        // Stored "__err" values are read as millisecond timestamps, and entries older than 24
        // hours are removed. "v" limits this sweep to once a day. For example, a "v" written 25
        // hours ago gives 90,000,000 ms, which is more than 86,400,000, so the sweep runs.
        long lastDeleted = SharedPreferencesProvider.getLong(context, "v", 0L);
        // if the last deletion was more than a day ago, we should clean up old error-sending records
        if (System.currentTimeMillis() - lastDeleted > 24 * 60 * 60 * 1000L) {
            Map<String, ?> all = SharedPreferencesProvider.getAll(context);
            ConfigValues updatedValues = new ConfigValues(0);
            for (Map.Entry<String, ?> entry : all.entrySet()) {
                if (entry.getKey().startsWith("__err")) {
                    long then = Long.parseLong((String) entry.getValue());
                    if (System.currentTimeMillis() - then > 24 * 60 * 60 * 1000L) {
                        updatedValues.putNull2(entry.getKey());
                        Logger2.logVerbose("Playtime", "Removing error sending entry <" + entry.getKey() + ";" + (String) entry.getValue() + ">");
                    }
                }
            }
            updatedValues.putLong("v", System.currentTimeMillis());
            updatedValues.apply(context);
        }

        ConfigValues updatedValues = new ConfigValues(0);
        updatedValues.putStringValue("h", sdkHash);

        // "bg" is written only while it is 0, so it keeps the time of the first initialisation.
        long first_init = values.getLong("bg", 0L);
        if (first_init == 0L) {
            updatedValues.putLong("bg", System.currentTimeMillis());
        }

        if (options.getCampaignType() != null) {
            updatedValues.putStringValue("s", options.getCampaignType().name());
        }
        updatedValues.apply(context);
        // Returning null tells runInBackground to go on with initSdk after this kind-1 task is
        // started.
        new PlaytimeInitTask(1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
        return null;
    }

    @Override
    public final void onPostExecute(Object errorPair) {
        WeakContextError actualPair = (WeakContextError) errorPair;
        super.onPostExecute(actualPair);
        Context context = (Context) actualPair.contextRef.get();
        if (actualPair.error == null) {
            try {
                // An exception thrown here, including one from a listener callback, ends the
                // notification loop and is only logged.
                onInitSuccess(context);
            } catch (Exception e) {
                Logger2.logWarn("Playtime", "Error in Init Success Handler.");
            }
        } else {
            if (context == null) {
                Logger2.logWarn("Playtime", "onPostExecute: Context was GC'd!");
                initialized.set(false);
                initializing.set(false);
                Logger2.logMessage("Initialization failed with error \"" + actualPair.error.getMessage() + "\".");
                initialisationListeners.notifyInitialisationError(actualPair.error);
                return;
            }
            initialized.set(false);
            initializing.set(false);
            JSONObject extra = new JSONObject();
            JSONObject performance = new JSONObject();
            try {
                extra.put("ErrorMessage", actualPair.error.getMessage());
                performance.put("Duration", System.currentTimeMillis() - startTime);
            } catch (JSONException e) {
                Logger2.logWarningWithCause("Playtime", "Exception while constructing init user event context", e);
            }
            try {
                EventTracker tracker = EventTracker.forContext(context);
                tracker.trackEvent(context, "init_finished_error", "system", extra, performance, params);
            } catch (Exception e) {
                Logger2.logWarningWithCause("Playtime", "Exception while sending user event", e);
            }

            // A report is sent only for unexpected failures. It is skipped for the "not available
            // for this user" message and whenever the cause chain holds an API client or server
            // error, a timeout, an SSL handshake failure or a connect failure. Listeners get the
            // error in every case.
            if (!"not available for this user".equals(actualPair.error.getMessage()) && !hasCause(actualPair.error, ApiClientException.class) && !hasCause(actualPair.error, ApiServerException.class) && !hasCause(actualPair.error, TimeoutException.class) && !hasCause(actualPair.error, SocketTimeoutException.class) && !hasCause(actualPair.error, SSLHandshakeException.class) && !hasCause(actualPair.error, ConnectException.class)) {
                ErrorReport report = new ErrorReport("init");
                report.message = "Error while initializing the SDK";
                report.cause = actualPair.error;
                report.send();
            }
            initialisationListeners.notifyInitialisationError(actualPair.error);
        }
    }

    public static boolean hasCause(Throwable t, Class<?> clazz) {
        // Walks the cause chain recursively. isInstance(null) is false and the null check stops
        // the walk. For example, a RuntimeException that wraps a SocketTimeoutException matches on
        // the second step.
        return clazz.isInstance(t) || (t != null && hasCause(t.getCause(), clazz));
    }

    public final void onInitSuccess(Context context) {
        // Both flags are set before the listeners are called. A listener that calls init2 again
        // therefore starts a new task, which takes the already-initialized shortcut when the
        // options still match.
        initialized.set(true);
        initializing.set(false);
        Logger2.logMessage("Initialized successfully.");
        if (context != null) {

            JSONObject performance = new JSONObject();
            try {
                long duration = System.currentTimeMillis() - startTime;
                performance.put("Duration", duration);
            } catch (JSONException e) {
                Logger2.logWarn("Playtime", "Cannot create extra");
            }

            try {
                EventTracker tracker = EventTracker.forContext(context);
                tracker.trackEvent(context, "init_finished", "system", null, performance, params);
            } catch (Exception e) {
                Logger2.logWarningWithCause("Playtime", "Exception while sending user event", e);
            }
        }

        // Only FALSE entries are notified, and each is marked TRUE before its callback, so each
        // listener hears of success once. The value true autoboxes to Boolean.TRUE, the same
        // instance that init2 compares with ==.
        for (Map.Entry<PlaytimeInitialisationListener, Boolean> entry : ((ConcurrentHashMap<PlaytimeInitialisationListener, Boolean>) initialisationListeners.store).entrySet()) {
            if (entry.getValue() == Boolean.FALSE) {
                PlaytimeInitialisationListener l = entry.getKey();
                ((ConcurrentHashMap<PlaytimeInitialisationListener, Boolean>) initialisationListeners.store).put(l, true);
                l.onInitialisationFinished();
            }
        }
    }

    public static void refreshInBackground(Context context) {
        new PlaytimeInitTask(0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context);
    }

    /**
     * All exceptions are logged and swallowed. Usage collection needs Android O (API 26) or
     * higher, accepted terms "i" and usage permission. Flushing events needs only the accepted
     * terms.
     */
    public static void setupSdk(Context context) {
        try {
            DateUtils.prepareEnvironment(context);
            PrivonorPackageInstallReceiver.enqueue(context);
            InstallTracker.trackInstalls(context);
            boolean isTermsAccepted = SharedPreferencesProvider.getBoolean(context, "i", false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && isTermsAccepted && DateUtils.hasUsagePermission(context)) {
                EventTracker tracker = EventTracker.forContext(context);
                tracker.trackUsage(context);
                Logger2.logDebug("Playtime", "Collect usage on init");
                PrefsHolder.getInstance().collectUsage(context);
            }


            if (isTermsAccepted) {
                EventTracker tracker = EventTracker.forContext(context);
                tracker.flushEvents(context);
            }
        } catch (Exception e) {
            Logger2.logWarning("Pokemon", e);
        }
    }
}

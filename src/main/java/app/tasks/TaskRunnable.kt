/*
 * Runs one of many small jobs, chosen by an integer code, on whichever thread executes the
 * runnable. Each code expects its own types in `target` and `arg`, and `run()` casts both before
 * use. Most codes pass the pair straight to a handler, complete a future, or show a toast. Code 9
 * merges a survey response into the shared research client and notifies its listeners of changes.
 * Code 14 runs `handleUsageResponse`, which turns a server usage report into stored campaign
 * state, reward and notice tasks posted to the main thread, and an updated timer record.
 */
package app.tasks

import android.app.AppOpsManager
import android.app.job.JobParameters
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.webkit.WebView
import android.widget.Toast
import app.account.CompositeHandler
import app.api.ApiResponse
import app.api.ResponseListener
import app.threading.TaskExecutor
import app.threading.ThreadType
import app.backend.AppNotice
import app.backend.CampaignApp
import app.backend.DeferredStartTask
import app.backend.EngageNotifier
import app.backend.ErrorReport
import app.backend.Logger2
import app.backend.RewardLevel
import app.backend.StringPair
import app.backend.TimeFormats
import app.callback.CallbackHolder
import app.collections.SurveyArrays
import app.common.Equality
import app.crash.CrashReporter
import app.privevo.ui.LifecycleEvent
import app.dispatch.EventBuilder
import app.futures.AsyncFuture
import app.text.EditTextDelegate
import app.provider.ConfigValues
import app.cpx.CpxLogger
import app.research.SurveyListener
import app.textio.BaseModel
import app.toasts.ToastSender
import app.warnings.ToastPoster
import com.applovin.impl.adview.MainThreadTask
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.l_2
import com.google.firebase.components.m_2
import com.google.firebase.concurrent.a_2
import com.google.firebase.concurrent.h_2
import com.google.firebase.concurrent.k_2
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.messaging.g_2
import com.makeopinion.cpxresearchlib.models.SurveyModel
import io.privonor.protection.i_2
import io.privonor.sdk.internal.SharedPreferencesProvider
import java.util.concurrent.Callable
import org.json.JSONObject

/**
 * The casts happen only inside `run()`, so a `type` paired with the wrong `target` or `arg` fails
 * with ClassCastException when the task runs, not when it is built.
 */
class TaskRunnable(@JvmField val type: Int, @JvmField val target: Any?, @JvmField val arg: Any?) : Runnable {
    override fun run() {
        // Any code not matched below, including codes never listed, falls to the `else` branch and
        // is treated as a ToastSender toast.
        when (type) {
            4 -> {
                val task = target as a_2
                val runnable = arg as Runnable
                // The priority and optional StrictMode policy are taken from the target and
                // applied to the current thread before the runnable starts; they are never
                // restored, so they stay on that thread for later work.
                Process.setThreadPriority(task.c)
                task.d?.let { StrictMode.setThreadPolicy(it) }
                runnable.run()
            }
            5 -> {
                val callable = target as Callable<*>
                val completer = arg as CompositeHandler
                try {
                    // Only an Exception thrown here goes to `setFailure`; an Error propagates out
                    // of `run()` and leaves the future unset.
                    val result = callable.call()
                    val future = completer.target as h_2<Any?>
                    // A null result is stored as a sentinel so the future still counts as set
                    val value = result ?: AsyncFuture.NULL_VALUE
                    // Setting the value only when the slot is still null means that if the future
                    // already holds a value, this result is dropped and `complete` is not called a
                    // second time.
                    if (AsyncFuture.ATOMIC_HELPER.casValue(future, null, value)) {
                        AsyncFuture.complete(future)
                    }
                } catch (e: Exception) {
                    completer.setFailure(e)
                }
            }
            6 -> {
                val task = target as k_2
                val runnable = arg as Runnable
                val semaphore = task.b
                // The permit is released in `finally`, so it is returned and the target's
                // follow-up call still runs even when the runnable throws; the exception then
                // continues upward.
                try {
                    runnable.run()
                } finally {
                    semaphore.release()
                    task.a()
                }
            }


            0 -> {
                val service = target as JobInfoSchedulerService
                val params = arg as JobParameters
                val unused = JobInfoSchedulerService.a
                // Passing false to `jobFinished` tells JobScheduler the job is done and should not
                // be rescheduled.
                service.jobFinished(params, false)
            }

            15 -> {
                val manager = target as AppOpsManager
                val listener = arg as AppOpsManager.OnOpChangedListener
                // Unregisters the listener so it receives no further op-change callbacks.
                manager.stopWatchingMode(listener)
            }

            3 -> {
                val entry = target as Map.Entry<*, *>
                val event = arg as Event<Any?>
                val listener = entry.key as EventHandler<Any?>
                // Only the entry's key is used as the handler; the entry's value plays no part in
                // delivery.
                listener.handle(event)
            }

            8 -> {
                val download = target as ImageDownload
                val completionSource = arg as TaskCompletionSource<*>
                ImageDownload.d(download, completionSource)
            }

            7 -> {
                val service = target as g_2
                val intent = arg as Intent
                g_2.a(intent)
            }
            1 -> {
                val componentDiscoveryService = target as m_2
                val provider = arg as Provider<*>
                ComponentRuntime.d(componentDiscoveryService, provider)
            }

            2 -> {
                val component = target as l_2
                val provider = arg as Provider<*>
                ComponentRuntime.c(component, provider)
            }

            17 -> {
                val poster = target as ToastPoster
                val message = arg as String
                // The toast is shown from a background thread, so it needs its own looper
                Looper.prepare()
                // A RuntimeException from building or showing the toast is logged, and the thread
                // still goes on to run its looper.
                try {
                    Toast.makeText(poster.context, message, Toast.LENGTH_LONG).show()
                } catch (ex: RuntimeException) {
                    EditTextDelegate.logError(CrashReporter.tag, "Could not send crash Toast", ex)
                }
                // `Looper.loop()` blocks for as long as this thread's looper runs, so the worker
                // executing this case stays occupied after the toast is queued.
                Looper.loop()
            }

            16 -> {
                val builder = target as EventBuilder
                // The builder's data slot must hold a WebView. The script runs with no callback,
                // so its result is discarded.
                val js = arg as String
                (builder.data as WebView).evaluateJavascript(js, null)
            }

            12 -> {
                val config = target as ConfigValues
                // The argument is forwarded as is, with no cast, so ConfigValues receives whatever
                // type the caller supplied.
                config.onResponse(arg)
            }

            14 -> {
                val context = target as Context
                val json = arg as JSONObject
                handleUsageResponse(context, json)
            }


            13 -> {
                val config = target as ConfigValues
                val exception = arg as Exception
                // If either the store or its listener is null, the exception is dropped without
                // any report.
                val callbackHolder = config.store as CallbackHolder?
                val callback = callbackHolder?.listener as i_2?
                callback?.b(exception)
            }

            11 -> {
                val callback = target as TaskExecutor
                val exception = arg as Exception
                // If no listener is attached, the error is silently ignored.
                val callback2 = callback.callback as ResponseListener?
                callback2?.onError(exception)
            }

            10 -> {
                val callback = target as TaskExecutor
                val response = arg as ApiResponse
                // If no listener is attached, the response is silently ignored.
                val callback2 = callback.callback as ResponseListener?
                callback2?.onResult(response)
            }

            9 -> {
                val client = target as SurveyListener
                val model = arg as SurveyModel
                val messagesBefore = CpxLogger.messages
                CpxLogger.log("onSurveyResponse($model)")
                val c = model.c
                var cpxResearchClient = client.client
                // Surveys are replaced and listeners notified when the fingerprint differs from
                // the stored surveys, or when no survey list has been set yet, so the first
                // response always notifies even if it matches.
                if (c != null) {
                    if (!Equality.areEqual(SurveyArrays.fingerprint(c), cpxResearchClient.surveys)
                        || !cpxResearchClient.surveysSet
                    ) {
                        cpxResearchClient.surveys = SurveyArrays.copyOf(c)
                        for (cpxListener in cpxResearchClient.listeners) {
                            cpxListener.onSurveysUpdated()
                        }
                        cpxResearchClient.surveysSet = true
                    }
                }
                // Transactions have no "set" flag, so listeners hear about them only when a
                // non-null list differs from the stored one.
                if (model.b != null && !Equality.areEqual(
                        SurveyArrays.fingerprint(model.b!!),
                        cpxResearchClient.transactions
                    )
                ) {
                    cpxResearchClient.transactions = SurveyArrays.copyOf(model.b!!)
                    for (cpxListener in cpxResearchClient.listeners) {
                        cpxListener.onTransactionsUpdated(cpxResearchClient.transactions)
                    }
                }
                // Overwritten on every response, even when the model's value is null.
                cpxResearchClient.currentData = model.d
                val messagesAfter = CpxLogger.messages
                cpxResearchClient.surveys.size
            }

            else -> {
                // There is no looper setup here, unlike code 17, so this branch relies on a thread
                // that can show a toast; any RuntimeException is logged.
                val sender = target as ToastSender
                val message = arg as String
                try {
                    Toast.makeText(sender.context, message, Toast.LENGTH_LONG).show()
                } catch (ex: RuntimeException) {
                    EditTextDelegate.logError(CrashReporter.tag, "Could not send crash Toast", ex)
                }
            }
        }
    }

    /**
     * Expects JSON shaped like {"AppUsages": {"<package>": usage, ...}, "Notification": {...}},
     * where usage values are in milliseconds (later divided by 1000 into seconds). Each known
     * app's stored usage is compared with the reported one to decide reward and notice tasks. Only
     * processed apps are saved, and `flushUsage` runs on every exit path.
     */
    private fun handleUsageResponse(context: Context, serverResponse: JSONObject) {
        try {
            Logger2.logDebug("Playtime", "handleUsageResponse $serverResponse")
            val usages = serverResponse.optJSONObject("AppUsages")
            val extraNotification = serverResponse.optJSONObject("Notification")
            val notice = if (extraNotification != null) AppNotice(extraNotification) else null
            // Without AppUsages, nothing is saved and any parsed notice is ignored, but the
            // `finally` block still flushes usage.
            if (usages == null) {
                return;
            }
            val capacity = usages.length()
            // Only apps that pass both skip checks below are added, so the save writes just those
            // campaigns.
            val campaigns = ArrayList<CampaignApp>(capacity)
            val it = usages.keys()
            var totalBgUsageMillis: Long = 0
            while (it.hasNext()) {
                val appPackage = it.next()!!
                // `optLong` yields 0 for a value that is missing or not numeric, so such an entry
                // counts as zero usage.
                val usage : Long = usages.optLong(appPackage)
                val app = BaseModel.findCampaign(context, appPackage)
                // An unknown package is reported and skipped; its usage is not added to the total.
                if (app == null) {
                    val errorReport = ErrorReport("usage-collection")
                    errorReport.message =
                        "Could not find partner app after sending usage " + LifecycleEvent.describe(
                            context
                        )
                    errorReport.extras.put("PartnerAppPackageName", appPackage)
                    errorReport.putLong("Usage", usage)
                    errorReport.send()
                    errorReport.reset()
                    continue
                }
                Logger2.logInfo("Playtime", "One USAGE collection submitted for - $appPackage")
                // Added before the frontend-versus-backend check, so an app later skipped at the
                // next report still contributes to the total.
                totalBgUsageMillis += usage
                val frontendUsageMillis: Long = app.collectedUsage
                // Both levels are looked up in whole seconds; 4,500 ms of stored usage becomes 4 s
                // by integer division.
                val frontendLevel = BaseModel.getRewardLevel(context, appPackage, frontendUsageMillis / 1000)
                val backendLevel: RewardLevel? = BaseModel.getRewardLevel(context, appPackage, usage / 1000)
                var extraReward: Long = 0
                val config = SharedPreferencesProvider.getMultiple(
                    context,
                    StringPair(
                        "config_SuppressRewardToast", "boolean"
                    ), StringPair("config_RepeatMaxLevel", "boolean")
                )
                // Extra reward applies only when the reported usage lands on the latest level and
                // a stored level exists. Example: usage 9,000,000 and stored 3,000,000 give 9000 −
                // 3000 = 6000 s. Level thresholds of 2000 and 6000 leave 6000 − 4000 = 2000. With
                // maxLevel seconds 500 and value 10, the reward is 2000 / 500 × 10 = 40, and
                // integer division truncates any partial block.
                if (backendLevel != null && config.getBoolean("config_RepeatMaxLevel")) {
                    val maxLevel = BaseModel.getLatestRewardLevel(context, appPackage)
                    if (backendLevel == maxLevel && frontendLevel != null) {
                        // frontendLevel is non-null here; without a frontend level the levels
                        // differ and the extra reward is not used.
                        val firstUsageInt: Long = BaseModel.getUsageMillis(
                            context, frontendLevel.level,
                            appPackage
                        )
                        val firstFullUsage: Long = BaseModel.getUsageMillis(context, maxLevel.level, appPackage)
                        val remainingUsage =
                            (usage / 1000 - frontendUsageMillis / 1000) - (firstFullUsage - firstUsageInt)
                        extraReward = remainingUsage / maxLevel.seconds * maxLevel.value
                    }
                }
                // A backend below every level while the stored usage already reached one means the
                // stores disagree. The app is reported and skipped, so its stored usage and
                // campaign entry are not updated in this run.
                if (backendLevel == null && frontendLevel != null) {
                    val errorReport = ErrorReport("usage-collection")
                    errorReport.message = "Frontend has more usage than backend"
                    errorReport.putLong("BackendUsage", usage)
                    errorReport.putLong("FrontendUsage", frontendUsageMillis)
                    errorReport.putInt(frontendLevel.level, "CurrentRewardLevel")
                    errorReport.extras.put("UsageAppPackageName", appPackage)
                    errorReport.send()
                    errorReport.reset()
                    continue
                }
                // Missing levels count as 0, so two null levels compare equal and trigger neither
                // reward branch.
                val frontendLevelInt = frontendLevel?.level ?: 0
                val backendLevelInt = backendLevel?.level ?: 0
                val seconds: Long = backendLevel?.seconds ?: 0
                val suppressRewardToast = config.getBoolean("config_SuppressRewardToast")
                val totalReward: Long

                val currencyString =
                    SharedPreferencesProvider.getString(context, "config_Currency", "rewards")
                val isCashCurrency = SharedPreferencesProvider.getBoolean(
                    context, "config_IsCashCurrency",
                    false
                )
                // The notice task gets its own event object; the reward tasks below share
                // the other one.
                val event = EventBuilder(27, 0)
                event.campaignId = app.campaignUuid
                event.data = currencyString
                // The notice is posted once per processed app, whether or not a reward follows,
                // and carries the value "0".
                if(notice != null) {
                    val noticeEvent = EventBuilder(27, 0)
                    noticeEvent.campaignId = app.campaignUuid
                    noticeEvent.data = currencyString
                    noticeEvent.value =  "0"
                    TaskExecutor.getInstance().executorFor(ThreadType.MAIN).execute(
                        MainThreadTask(notice, app, context, noticeEvent, 7)
                    )
                }
                // A level increase triggers a reward computed across the levels from the stored
                // one to the reported one. A zero or negative amount posts nothing.
                if (!suppressRewardToast && backendLevelInt > frontendLevelInt) {
                    totalReward = BaseModel.computeRewardAmount(frontendLevelInt, backendLevelInt, context, appPackage)
                    if(totalReward > 0) {
                        val rewardAmount: String = if (isCashCurrency) {
                            // Cash amounts are held in hundredths; 250 is formatted as 2.50 in the
                            // device's currency format.
                            TimeFormats.formatCurrency(TimeFormats.getFormatter(context), totalReward / 100.0)
                        } else {
                            totalReward.toString()
                        }
                        event.value = rewardAmount
                        val rewardcurrencyString = backendLevel!!.currency
                        TaskExecutor.getInstance().executorFor(ThreadType.MAIN).execute(
                            DeferredStartTask(
                                context, app, event,
                                rewardcurrencyString, seconds, notice
                            )
                        )
                    }
                }
                // This branch needs equal levels and the earlier one needs a higher backend level,
                // so at most one reward task is posted per app.
                if (!suppressRewardToast && backendLevelInt == frontendLevelInt && extraReward > 0) {
                    val rewardAmount: String = if (isCashCurrency) {
                        TimeFormats.formatCurrency(TimeFormats.getFormatter(context), extraReward / 100.0)
                    } else {
                        extraReward.toString()
                    }
                    event.value = rewardAmount
                    val rewardcurrencyString =
                        backendLevel!!.currency
                    TaskExecutor.getInstance().executorFor(ThreadType.MAIN).execute(
                        DeferredStartTask(
                            context, app, event,
                            rewardcurrencyString, seconds, notice
                        )
                    )
                }
                // The reported usage becomes the new stored baseline that the next response is
                // compared against.
                app.collectedUsage = usage
                if (frontendLevelInt < backendLevelInt) {
                    // Set whenever the level rose, even if the reward toast was suppressed or the
                    // computed amount was zero.
                    app.lastRewardTime = System.currentTimeMillis()
                }
                Logger2.logDebug(
                    "Playtime", "Set last reward time of " + app.packageName
                            + " to " + app.lastRewardTime + " and usage to " + app.collectedUsage
                )
                val isNotifying = EngageNotifier.notifying
                // The engagement notification is cleared when engagement is disabled for the app
                // or some playtime is already recorded.
                if (!app.engageEnabled || EngageNotifier.getPlaytimeMillis(
                        context,
                        app.packageName
                    ) > 0
                ) {
                    EngageNotifier.cancelNotification(context, app.packageName)
                }
                campaigns.add(app)
            }
            // Reached only if the loop finishes; an exception inside the loop skips the save, and
            // the campaigns stay as they were.
            BaseModel.saveCampaigns(context, campaigns)

            val currentTimeMillis = System.currentTimeMillis()
            // Records this run's time under "bg" and the summed usage of the accepted packages,
            // then applies both to the context.
            val timerValues = ConfigValues(0)
            timerValues.putLong("bg", currentTimeMillis)
            timerValues.putIncrementDefault(totalBgUsageMillis)
            timerValues.apply(context)
        } catch (e: Exception) {
            // Any failure is reported together with the full response text; the method never
            // rethrows.
            Logger2.logWarning("Pokemon", e)
            val errorReport = ErrorReport("usage-collection")
            errorReport.message = "Exception while processing usage response"
            errorReport.extras.put("Response", serverResponse.toString())
            errorReport.throwable = e
            errorReport.send()
            errorReport.reset()
        } finally {
            // Runs after success, the early return and a caught exception alike.
            BaseModel.flushUsage(context)
        }
    }
}

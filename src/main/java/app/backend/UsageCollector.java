package app.backend;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.chat.PrivonorSemaphore;
import app.provider.ConfigValues;
import app.textio.BaseModel;
import app.privevo.ui.LifecycleEvent;
import logging.AppLog;
import app.tracking.InstallTracker;
import io.privonor.sdk.internal.PrivonorPackageInstallReceiver;
import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.time.format.DateTimeFormatter;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects app usage in one of two ways. Tracker type 0 samples the current foreground app on each
 * run; any other type reads the system usage event log.
 */
public final class UsageCollector extends LifecycleEvent {
    // Event categories used by AppHistoryEvent
    private static final int EVENT_IGNORE = 1;
    private static final int APP_TO_BACKGROUND_ANY = 2;
    private static final int APP_TO_BACKGROUND_MATCH_PACKAGE = 3;
    private static final int APP_TO_FOREGROUND = 4;
    /**
     * APP_TO_FOREGROUND_NO_CLOSE opens a new interval without extending the one before.
     * parseUsageEvents itself never produces it.
     */
    private static final int APP_TO_FOREGROUND_NO_CLOSE = 5;

    public final int trackerType;

    public UsageCollector(final int trackerType) {
        this.trackerType = trackerType;
    }

    /**
     * Turns the system event stream into AppHistoryEvents held in a TreeSet, so ordering and
     * dropping of duplicates follow AppHistoryEvent's comparison. Events without a package name
     * are left out, as are codes mapped to EVENT_IGNORE.
     */
    public static TreeSet parseUsageEvents(final UsageEvents events) {
        // One Event object is refilled by each getNextEvent call, so every field is copied out
        // before the next iteration.
        final UsageEvents.Event event = new UsageEvents.Event();
        final TreeSet appHistoryEvents = new TreeSet();
        while (events.hasNextEvent()) {
            final boolean hasEvent = events.getNextEvent(event);
            // A false result ends parsing early and returns what was collected so far.
            if (!hasEvent) {
                Logger2.logWarn("PrivonorCAT", "UsageEvents#hasNextEvent returned null");
                return appHistoryEvents;
            }
            final String packageNameFromEvent = event.getPackageName();
            final String activityNameFromEvent = event.getClassName();
            final long timestampFromEvent = event.getTimeStamp();
            final int eventCode = event.getEventType();
            // Codes 26, 27 and 29 hit an empty case and keep this starting value, so they count as
            // APP_TO_BACKGROUND_ANY.
            int eventType = 2;
            // Screen off and keyguard shown (16, 17) close any open interval. Activity stopped or
            // destroyed (23, 24) close only the matching one. Other codes go on to the inner
            // switch.
            switch (eventCode) {
                case 16:
                case 17:
                    eventType = 2;
                    break;
                case 23:
                case 24:
                    eventType = 3;
                    break;
                default: {
                    switch (eventCode) {
                        // Foreground (1), continue-previous-day (4) and user-unlocked (28) open or
                        // extend an interval. Paused (2) and end-of-day (3) close only the
                        // matching interval. Unlisted codes are ignored.
                        case 1:
                            eventType = 4;
                            break;
                        case 2:
                        case 3:
                            eventType = 3;
                            break;
                        case 4:
                            eventType = 4;
                            break;
                        case 26:
                        case 27:
                        case 29:
                            break;
                        case 28:
                            eventType = 4;
                            break;
                        default:
                            eventType = EVENT_IGNORE;
                            break;
                    }
                }
            }
            // The name is only a label stored with the event; it never changes the category chosen
            // above.
            final int eventNameCode = event.getEventType();
            final String eventName;
            switch (eventNameCode) {
                case 0:
                    eventName = "NONE";
                    break;
                case 1:
                    eventName = "MOVE_TO_FOREGROUND";
                    break;
                case 2:
                    eventName = "ACTIVITY_PAUSED";
                    break;
                case 3:
                    eventName = "END_OF_DAY";
                    break;
                case 4:
                    eventName = "CONTINUE_PREVIOUS_DAY";
                    break;
                case 5:
                    eventName = "CONFIGURATION_CHANGE";
                    break;
                case 6:
                    eventName = "SYSTEM_INTERACTION";
                    break;
                case 7:
                    eventName = "USER_INTERACTION";
                    break;
                case 8:
                    eventName = "SHORTCUT_INVOCATION";
                    break;
                case 9:
                    eventName = "CHOOSER_ACTION";
                    break;
                case 10:
                    eventName = "NOTIFICATION_SEEN";
                    break;
                case 11:
                    eventName = "STANDBY_BUCKET_CHANGED";
                    break;
                case 12:
                    eventName = "NOTIFICATION_INTERRUPTION";
                    break;
                case 13:
                    eventName = "SLICE_PINNED_PRIV";
                    break;
                case 14:
                    eventName = "SLICE_PINNED";
                    break;
                case 15:
                    eventName = "SCREEN_INTERACTIVE";
                    break;
                case 16:
                    eventName = "SCREEN_NON_INTERACTIVE";
                    break;
                case 17:
                    eventName = "KEYGUARD_SHOWN";
                    break;
                case 18:
                    eventName = "KEYGUARD_HIDDEN";
                    break;
                case 19:
                    eventName = "FOREGROUND_SERVICE_START";
                    break;
                case 20:
                    eventName = "FOREGROUND_SERVICE_STOP";
                    break;
                case 21:
                    eventName = "CONTINUING_FOREGROUND_SERVICE";
                    break;
                case 22:
                    eventName = "ROLLOVER_FOREGROUND_SERVICE";
                    break;
                case 23:
                    eventName = "ACTIVITY_STOPPED";
                    break;
                case 24:
                    eventName = "ACTIVITY_DESTROYED";
                    break;
                case 25:
                    eventName = "FLUSH_TO_DISK";
                    break;
                case 26:
                    eventName = "DEVICE_SHUTDOWN";
                    break;
                case 27:
                    eventName = "DEVICE_STARTUP";
                    break;
                case 28:
                    eventName = "USER_UNLOCKED";
                    break;
                case 29:
                    eventName = "USER_STOPPED";
                    break;
                case 30:
                    eventName = "LOCUS_ID_SET";
                    break;
                default:
                    // Codes above 30 still get a label carrying the raw number.
                    eventName = AppLog.join("unknown (", eventNameCode, ")");
                    break;
            }

            // Events with no package are logged with a stack trace and dropped.
            if (packageNameFromEvent == null || packageNameFromEvent.isEmpty()) {
                Logger2.logWarningWithCause("PrivonorCAT", "Package name unset.",
                        new Exception("Package name unset."));
            } else {
                if (eventType != EVENT_IGNORE) {
                    final AppHistoryEvent eventHistory = new AppHistoryEvent(packageNameFromEvent, timestampFromEvent, eventType, eventName, activityNameFromEvent);
                    appHistoryEvents.add(eventHistory);
                }
            }
        }

        return appHistoryEvents;
    }

    /**
     * Closes the previous foreground entry at the start of the current one, caches the entries,
     * and decides whether the previous app's unsent usage is due. Returns that usage set, or null
     * when nothing is due.
     */
    public static TreeSet selectEntriesToSend(final Context context, final PlaytimeSession lastApp,
                                              final PlaytimeSession currentApp) {

        PlaytimeSession lastActive = null;
        CampaignApp lastActivePartnerApp = null;

        try {

            if (lastApp.packageName == null && currentApp.packageName == null) {
                return null;
            }

            // The previous entry ends exactly when the current one was observed, so consecutive
            // samples leave no gap.
            lastApp.stop = currentApp.start;

            BaseModel.cacheEntry(context, lastApp);
            Logger2.logDebug("Playtime", "Cached last active app " + lastApp);

            if (lastApp.packageName == null || !lastApp.packageName.equals(currentApp.packageName)) {
                BaseModel.cacheEntry(context, currentApp);
                Logger2.logDebug("Playtime", "Cached current active app " + currentApp);
            }

            Logger2.logDebug("Playtime", "Compare " + lastApp.packageName + " - " + currentApp.packageName);
            lastActive = lastApp;

            // Only a partner app that was in the foreground is checked for rewards.
            if (lastActive.packageName == null || !lastActive.isPartnerApp) {
                return null;
            }
            Logger2.logDebug("Playtime", "Checking for rewards");

            lastActivePartnerApp = BaseModel.findCampaignApp(context,
                    lastActive.packageName);

            if (lastActivePartnerApp == null) {
                Logger2.logError("Playtime", "Partner App with Usage Missing from Device DB!");
                return null;
            }

            final TreeSet unsentUsage = BaseModel.getUsageEntries(context, lastActive.packageName);

            final long lastRewardTime = lastActivePartnerApp.lastRewardTime;
            Logger2.logDebug("Playtime", "Last reward time was " + lastRewardTime);

            final long usageSinceLastReward = app.backend.TimeFormats.sumUsageSince(unsentUsage, lastRewardTime);
            Logger2.logDebug("Playtime", "Usage: " + usageSinceLastReward + ", collected usage "
                    + lastActivePartnerApp.collectedUsage);
            // Usage is divided by 1000 before the level lookup. For example, 125000 collected plus
            // 60000 new gives levels for 125 and 185.
            final RewardLevel collectedLevel = BaseModel.getRewardLevel(context,
                    lastActive.packageName,
                    (lastActivePartnerApp.collectedUsage) / 1000L);
            final RewardLevel nextLevel = BaseModel.getRewardLevel(context,
                    lastActive.packageName,
                    (lastActivePartnerApp.collectedUsage + usageSinceLastReward) / 1000L);

            final ConfigValues cfgValues = SharedPreferencesProvider.getMultiple(context,
                    new StringPair("config_UsageCollectionSendInterval", "int"),
                    new StringPair("config_RepeatMaxLevel", "boolean"));

            // Sending is due once new usage reaches the configured interval, 300000 by default;
            // 299999 alone is not enough.
            boolean sendData = usageSinceLastReward >= cfgValues.getLong("config_UsageCollectionSendInterval", 300000L);
            if (!sendData) {
                // With no level for either amount nothing is sent, and the repeat rule below is
                // not checked.
                if (collectedLevel == null && nextLevel == null) {
                    return null;
                }
                // Otherwise it is due only when the new total reaches a higher level; a missing
                // level counts as 0.
                sendData = (nextLevel == null ? 0 : nextLevel.level) >
                        (collectedLevel == null ? 0 : collectedLevel.level);
            }

            // With repeat enabled, reaching the maximum level again sends once new usage is at
            // least that level's seconds value.
            if (!sendData && cfgValues.getBoolean("config_RepeatMaxLevel")) {
                final RewardLevel maxLevel = BaseModel.getMaxRewardLevel(context,
                        lastActive.packageName);
                sendData = maxLevel != null && maxLevel.equals(nextLevel) && usageSinceLastReward >= maxLevel.seconds;
            }

            if (sendData) {
                Logger2.logDebug("Playtime", "Should send usage now");
                return unsentUsage;
            }
            return null;
        } catch (NullPointerException ex) {
            final JSONObject logContexts = new JSONObject();

            try {
                logContexts.put("LastActiveApp", lastApp.toString());
                logContexts.put("CurrentActiveApp", currentApp.toString());
                logContexts.put("LastActivePartnerApp", lastActivePartnerApp == null ? "null" : lastActivePartnerApp.toString());
            } catch (JSONException ignored) {
            }
            final ErrorReport errorReport = new ErrorReport("usage-collection");
            errorReport.message = "NPE in compareAppActivityLogEntries";
            errorReport.exception = ex;
            errorReport.contexts.put("LastActiveApp", lastApp.toString());
            errorReport.contexts.put("CurrentActiveApp", currentApp.toString());
            errorReport.contexts.put("LastActivePartnerApp", lastActivePartnerApp == null ? null : lastActivePartnerApp.toString());

            errorReport.send();
            throw ex;
        }
    }

    /**
     * Queries system usage events from the stored start time "bg" up to now. Returns null when the
     * service is missing or anything throws.
     */
    public static UsageEvents queryUsageEvents(final Context context) {
        try {
            final UsageStatsManager systemService = (UsageStatsManager) context.getSystemService("usagestats");
            if (systemService == null) {
                Logger2.logWarn("PrivonorCAT", "Context#getSystemService(Context.USAGE_STATS_SERVICE) returned null");
                return null;
            }
            final DateTimeFormatter formatter = app.backend.TimeFormats.FORMATTER;
            final long endTime = System.currentTimeMillis();
            long startTime = SharedPreferencesProvider.getLong(context, "bg", 0L);
            // With no stored start, this app's first install time is used. If that lookup fails,
            // startTime stays 0 and the query starts at time 0.
            if (startTime == 0L) {
                try {
                    final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    startTime = packageInfo.firstInstallTime;
                } catch (PackageManager.NameNotFoundException e) {
                    Logger2.logErrorWithCause(app.backend.TimeFormats.TAG,
                            "Could not retrieve install time for running app package.", e);
                }
            }
            Logger2.logDebug("PrivonorCAT", "retrieveSystemUsageEvents: Usage Tracking Start time: " + app.backend.TimeFormats.format(startTime));
            return systemService.queryEvents(startTime, endTime);
        } catch (Exception ex) {
            Logger2.logErrorWithCause("PrivonorCAT", "Caught Exception When Retrieving Usage Events", ex);
            return null;
        }
    }

    /**
     * Pairs foreground and background events, in set order, into PlaytimeSession intervals. At
     * most one interval is open at a time, and one still open after the last event is not
     * returned. Intervals failing isValidInterval are dropped; those with start after stop are
     * also reported.
     */
    public static TreeSet aggregateUsageIntervals(final Context context, final TreeSet appEvents) {
        final TreeSet treeSet = new TreeSet();

        if (appEvents.isEmpty()) return treeSet;

        PlaytimeSession entry = null;

        for (final Object o : appEvents) {
            PlaytimeSession entry2 = null;
            final AppHistoryEvent appHistoryEvent = (AppHistoryEvent) o;
            final int eventType = appHistoryEvent.eventType;
            final boolean isFreshEntry = eventType == APP_TO_FOREGROUND || eventType == APP_TO_FOREGROUND_NO_CLOSE;
            final boolean endOfInterval = eventType == APP_TO_BACKGROUND_ANY || eventType == APP_TO_BACKGROUND_MATCH_PACKAGE;
            // Other types are logged and skipped. A value outside 1 to 5 throws, which aborts the
            // whole aggregation.
            if (!isFreshEntry && !endOfInterval) {
                final StringBuilder builder = com.bumptech.glide.c_2.a("Found Expected Event Type '");
                final String typeName;
                if (eventType == EVENT_IGNORE) {
                    typeName = "IGNORE";
                } else if (eventType == APP_TO_BACKGROUND_ANY) {
                    typeName = "APP_TO_BACKGROUND_ANY";
                } else if (eventType == APP_TO_BACKGROUND_MATCH_PACKAGE) {
                    typeName = "APP_TO_BACKGROUND_MATCH_PACKAGE";
                } else if (eventType == APP_TO_FOREGROUND) {
                    typeName = "APP_TO_FOREGROUND";
                } else if (eventType == APP_TO_FOREGROUND_NO_CLOSE) {
                    typeName = "APP_TO_FOREGROUND_NO_CLOSE";
                } else {
                    throw new NullPointerException();
                }
                builder.append(typeName);
                builder.append("' while Aggregating Usage Intervals");
                Logger2.logWarn("PrivonorCAT", builder.toString());
            } else {

                final String activityName = appHistoryEvent.activityName;
                final long timestamp = appHistoryEvent.timestamp;
                final String packageName = appHistoryEvent.packageName;
                // A background event with no open interval is ignored.
                if (entry == null && isFreshEntry) {
                    entry = new PlaytimeSession(timestamp, packageName, activityName);
                } else if (entry != null && eventType == APP_TO_FOREGROUND_NO_CLOSE) {
                    if (entry.isValidInterval()) {
                        treeSet.add(entry);
                    } else if (entry.start > entry.stop) {
                        LifecycleEvent.reportError(context, "Skipped Usage Entry with Stop < Start", null);
                    }
                    entry = new PlaytimeSession(timestamp, packageName, activityName);
                } else if (entry != null && eventType == APP_TO_FOREGROUND) {
                    // A foreground event for the same package only moves the stop forward. A
                    // different package closes the interval here and opens the next at the same
                    // timestamp.
                    entry.stop = timestamp;
                    if (!packageName.equals(entry.packageName)) {
                        if (entry.isValidInterval()) {
                            treeSet.add(entry);
                        } else if (entry.start > entry.stop) {
                            LifecycleEvent.reportError(context, "Skipped Usage Entry with Stop < Start", null);
                        }
                        entry = new PlaytimeSession(timestamp, packageName, activityName);
                    }
                } else if (entry != null) {
                    // APP_TO_BACKGROUND_ANY closes any open interval. The matching kind closes it
                    // only when package and activity both match, with nulls counting as equal.
                    boolean stopActivity = eventType == APP_TO_BACKGROUND_ANY;
                    if (stopActivity || (app.backend.TimeFormats.equalsNullable(packageName, entry.packageName)
                            && app.backend.TimeFormats.equalsNullable(activityName, entry.activityName)))
                        entry2 = entry;

                    if (entry2 != null) {
                        entry2.stop = timestamp;
                        if (entry2.isValidInterval()) {
                            treeSet.add(entry2);
                        } else if (entry2.start > entry2.stop) {
                            LifecycleEvent.reportError(context, "Skipped Usage Entry with Stop < Start", null);
                        }
                        entry = null;
                    }
                }
            }
        }
        return treeSet;
    }

    @Override
    public final void collectUsage(final Context context) {
        // Type 0 samples the current foreground app; every other value reads the system event log.
        switch (this.trackerType) {
            case 0:
                collectOnlyForegroundApp(context);
                return;
            default:
                collectAllForegroundApps(context);
        }
    }

    /**
     * Samples the foreground app once and sends the previous app's usage when due. sendToProvider
     * runs in finally, so it follows every path after the lock is taken, including early returns
     * and errors.
     */
    private void collectOnlyForegroundApp(final Context context) {
        if (context == null) {
            Logger2.logWarn("Playtime", "Null context passed to collectUsage");
        } else if (!app.backend.TimeFormats.hasUsagePermission(context)) {
            Logger2.logWarn("Playtime", "Not collecting usage, Permission not accepted");
        } else {
            Logger2.logWarn("Playtime", "collect method called");
            final PrivonorSemaphore semaphore = SharedPreferencesProvider.requestSemaphore(context);
            try {
                if (!LifecycleEvent.canCollect(context, semaphore)) {
                    return;
                }

                final long nowMillis = System.currentTimeMillis();
                final String packageNameForLastActiveApp = InstallTracker.getForegroundPackage(context);

                // Without a foreground package the stored state is left untouched, so the next run
                // still continues from the last entry.
                if (packageNameForLastActiveApp == null) {
                    Logger2.logWarn("Playtime", "collectUsageIndividual: no current active package; screen might be off.");
                    return;
                }

                final PlaytimeSession currentActiveApp = new PlaytimeSession(packageNameForLastActiveApp,
                        nowMillis, nowMillis);

                PlaytimeSession lastActiveApp = currentActiveApp;

                // "p" holds whether the screen was off at the previous run. If so, the stored
                // entry is replaced by an empty one and is not continued.
                if (SharedPreferencesProvider.getBoolean(context, "p", false)) {
                    lastActiveApp = new PlaytimeSession(null, 0L, 0L);
                } else {
                    lastActiveApp = BaseModel.getLastActiveEntry(context);

                    // An empty entry also stands in when nothing was stored yet.
                    if (lastActiveApp == null) {
                        lastActiveApp = new PlaytimeSession(null, 0L, 0L);
                    }
                }

                currentActiveApp.isPartnerApp = LifecycleEvent.isPartnerApp(context,
                        packageNameForLastActiveApp);

                if (currentActiveApp.isPartnerApp) {
                    Logger2.logDebug("Playtime", "Active partner app " + packageNameForLastActiveApp);
                }

                final TreeSet interval = selectEntriesToSend(context, lastActiveApp, currentActiveApp);

                if (interval != null) {
                    sendUsage(context, interval);
                }

                // Written only when the run gets this far without an exception; otherwise "p" and
                // "q" keep their old values.
                final boolean screenOn = TimeFormats.isScreenOn(context);
                final ConfigValues cfg = new ConfigValues(0);
                cfg.putBoolean("p", !screenOn);
                cfg.putLong("q", nowMillis);
                cfg.apply(context);

            } catch (final Exception ex) {
                final ErrorReport errorReport = new ErrorReport("usage-collection");
                errorReport.message = "Unhandled Exception in Individual App Tracker";
                errorReport.exception = ex;
                errorReport.send();
                Logger2.logWarningWithCause("Playtime", "Unhandled Exception in Usage Collection", ex);
            } finally {
                if (semaphore != null) {
                    semaphore.sendToProvider(context);
                }
            }
        }
    }

    /**
     * Reads all events since the stored start time and sends the aggregated intervals, unless a
     * partner app is still in the foreground. Works on the application context, and sendToProvider
     * runs in finally.
     */
    private void collectAllForegroundApps(final Context context) {
        if (context == null) {
            Logger2.logWarn("PrivonorCAT", "Null context passed to collectUsage");
            return;
        }

        if (!app.backend.TimeFormats.hasUsagePermission(context)) {
            Logger2.logWarn("PrivonorCAT", "Not collecting usage, Permission not accepted");
            return;
        }

        final Context contextApplicationContext = context.getApplicationContext();
        final PrivonorSemaphore usageSemaphore = SharedPreferencesProvider.requestSemaphore(contextApplicationContext);

        try {
            if (!LifecycleEvent.canCollect(contextApplicationContext, usageSemaphore)) {
                return;
            }

            Logger2.logDebug("PrivonorCAT", "Checking Installed Apps before Usage Collection");
            PrivonorPackageInstallReceiver.a(contextApplicationContext);
            final UsageEvents events = queryUsageEvents(contextApplicationContext);
            // A null or empty event result ends the run without sending.
            if (events == null || !events.hasNextEvent()) {
                Logger2.logWarn("PrivonorCAT", "USM#queryEvents is null or usage manager returned no events. events == null: " + (events == null));
                return;
            }
            final TreeSet appEvents = parseUsageEvents(events);
            // If every event was filtered out, the partner check is skipped and an empty set goes
            // to sendUsage.
            if (!appEvents.isEmpty()) {
                final AppHistoryEvent lastAppEvent = (AppHistoryEvent) appEvents.last();
                final String currentPackage = InstallTracker.getForegroundPackage(contextApplicationContext);
                // A partner app counts as active if it is the current foreground package, or if
                // the last event opened an interval for one. That interval would still be open,
                // and aggregateUsageIntervals drops open intervals.
                boolean isLastAppActive =
                        (currentPackage != null && LifecycleEvent.isPartnerApp(contextApplicationContext, currentPackage));
                if (!isLastAppActive) {
                    final int eventType = lastAppEvent.eventType;
                    isLastAppActive = (eventType == APP_TO_FOREGROUND || eventType == APP_TO_FOREGROUND_NO_CLOSE)
                            && LifecycleEvent.isPartnerApp(contextApplicationContext, lastAppEvent.packageName);
                }
                if (isLastAppActive) {
                    // A partner app is still in the foreground, nothing is sent in this run.
                    return;
                }
            }
            final TreeSet aggregateSet = aggregateUsageIntervals(contextApplicationContext, appEvents);
            sendUsage(contextApplicationContext, aggregateSet);
        } catch (Exception ex) {
            Logger2.logWarningWithCause("PrivonorCAT", "Caught Unhandled Exception During Usage Collection", ex);
            final ErrorReport errorReport = new ErrorReport("usage-collection");
            errorReport.message = "Exception in Cumulative App Tracker";
            errorReport.exception = ex;
            errorReport.send();
        } finally {
            if (usageSemaphore != null) {
                usageSemaphore.sendToProvider(contextApplicationContext);
            }
        }
    }
}

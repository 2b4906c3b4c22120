/*
 * Both callbacks write the same MainActivity flags. playtimeInitDone is set in both, so it only
 * marks that initialisation has ended, while playtimeAvailable and playtimeInitialized tell
 * success from failure. Errors are logged locally when the exception is null and otherwise sent to
 * the server as a debug log.
 */
package app.privevo.ui;

import app.api.ServerApi;
import logging.AppLog;
import com.dorvefen.privevo.MainActivity;

import io.privonor.sdk.PlaytimeInitialisationListener;

/**
 * Copies the privonor Playtime initialisation outcome into flags on the activity.
 */
public final class PlaytimeInitListener implements PlaytimeInitialisationListener {
    public final MainActivity activity;
    public final String userId;

    public PlaytimeInitListener(MainActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public final void onInitialisationFinished() {
        this.activity.playtimeInitialized = true;
        // Success with an empty userId still counts as initialised and available; only this flag
        // records that the id was empty.
        this.activity.playtimeIdMissing = this.userId.isEmpty();
        this.activity.playtimeAvailable = true;
        this.activity.playtimeInitDone = true;
    }

    @Override
    public final void onInitialisationError(Exception exc) {
        this.activity.playtimeInitDone = true;
        this.activity.playtimeAvailable = false;
        this.activity.playtimeInitialized = false;
        // A null exception has no message, so it is only logged locally and not sent.
        if (exc == null) {
            AppLog.log(1, "PLAYTIME", "initPrivonor exception null");
        } else {
            ServerApi.sendDebugLog("PLAYTIME", AppLog.startMessage(1, "initPrivonor exception ").append(exc.getMessage()).toString());
        }
    }
}

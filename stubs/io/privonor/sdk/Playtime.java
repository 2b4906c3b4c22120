// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): the public facade.
package io.privonor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.backend.EventTracker;
import app.backend.InitTask;
import app.backend.Logger2;
import io.privonor.sdk.internal.PrivonorActivity;

public final class Playtime {
    public enum CampaignType {
        ORGANIC, AFFILIATE, INCENT, NETWORK, NONE
    }

    private static PlaytimeCatalogListener catalogListener;

    private Playtime() {
    }

    public static int getVersion() {
        return 92;
    }

    public static String getVersionName() {
        return "3.0.0";
    }

    public static void setCatalogListener(PlaytimeCatalogListener listener) {
        catalogListener = listener;
    }

    public static PlaytimeCatalogListener getCatalogListener() {
        return catalogListener;
    }

    /** The intent of the catalog screen; init must have succeeded first. */
    public static Intent getCatalogIntent(Activity activity) {
        if (activity == null) {
            throw new PlaytimeException("activity is null");
        }
        if (!InitTask.initialized.get()) {
            throw new PlaytimeNotInitializedException("Playtime is not initialized");
        }
        return new Intent(activity, PrivonorActivity.class);
    }

    /** Records a user event of the given type (14: the catalog entry point was shown). */
    public static void sendUserEvent(Context context, int type, Object payload) {
        if (context == null || !InitTask.initialized.get()) {
            return;
        }
        try {
            EventTracker.getInstance(context).sendUserEvent(context, "user_event_" + type, "user", null, null, null);
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Exception while sending user event", e);
        }
    }
}

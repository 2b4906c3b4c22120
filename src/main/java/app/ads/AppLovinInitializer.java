/*
 * Sets up the AppLovin SDK once consent allows it. It checks the consent state, derives a user
 * identifier from the stored "id" preference, and applies that identifier and the age-restriction
 * flag to the SDK. It then creates the single rewarded-ad holder under key 0.
 * RewardedAdLoadListener reads the configured flag and the adHolders map later and shows an ad
 * only when configured is true, so initialize must finish successfully first.
 */
package app.ads;

import logging.AppLog;

import android.content.Context;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;

import app.api.ServerApi;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.PreferencesStore;

import consent.ConsentTracker;

import java.util.HashMap;

import enums.IntEnums;

public final class AppLovinInitializer {
    /**
     * Stays false if initialize returns early on unknown consent or on an SDK exception.
     */
    public boolean configured = false;
    public HashMap adHolders;
    public final Context context;

    public AppLovinInitializer(Context ctx) {
        this.context = ctx;
    }

    public final void initialize() {
        Context context1 = this.context;
        App.instance.getSessionManager().getClass();
        // Setup stops only when no consent info is held and the tracker status equals 1; any other
        // status continues.
        if (!AlertDialogBuilder.hasConsentInfo()) {
            App.instance.getSessionManager().getClass();
            if (IntEnums.isEqual(ConsentTracker.getInstance().getInfo().status, 1)) {
                AppLog.log(2, "EXCEPTION consent unknown");
                return;
            }
        }
        String identifier = "";
        String id = PreferencesStore.getInstance().getString("id", "");
        if (!id.isEmpty()) {
            // UUID-formatted ids are used as they are, anything else is obfuscated first
            if (id.length() != 36 || id.charAt(8) != '-' || id.charAt(13) != '-' || id.charAt(18) != '-' || id.charAt(23) != '-') {
                identifier = MainActivity.obfuscateId(id);
            } else {
                identifier = id;
            }
        }
        // An empty stored id leaves identifier empty, so App.active is not set and the SDK
        // receives an empty string.
        if (!identifier.isEmpty()) {
            App.instance.active = true;
        }
        try {
            AppLovinSdk.getInstance(context1).setUserIdentifier(identifier);
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false, context1);
        } catch (Exception e) {
            // An SDK error aborts before adHolders is created, and the report includes the raw
            // stored id.
            new ServerApi(2);
            ServerApi.sendErrorReport("EXCEPTION on configure ads " + id + " " + e.getMessage());
            return;
        }
        // RewardedAdLoadListener looks up holder 0, and it is created only after the SDK has
        // accepted the identifier.
        this.adHolders = new HashMap();
        this.adHolders.put(0, new IncentivizedAdHolder(context1));
        this.configured = true;
    }
}

// Stand-in for FirebaseInstallations (not served here): the installation id is made from the device and app.
package com.google.firebase.installations;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseInstallations {
    private final Context context;
    private volatile String id;

    public FirebaseInstallations(Context context) {
        this.context = context;
    }

    /** Registers the installation: its id is derived once. */
    public static void b(FirebaseInstallations installations) {
        if (installations.id == null) {
            String androidId = Settings.Secure.getString(installations.context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = "fid:" + (androidId == null ? "" : androidId) + ":" + installations.context.getPackageName();
            installations.id = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
        }
    }
}

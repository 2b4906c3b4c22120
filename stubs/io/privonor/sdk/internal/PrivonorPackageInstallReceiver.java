// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): the package-install receiver. An installed partner
// app is marked installed in the SDK database; the install checks run one after another.
package io.privonor.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.backend.CampaignApp;
import app.backend.InstallCallback;
import app.backend.Logger2;
import app.textio.BaseModel;

public class PrivonorPackageInstallReceiver extends BroadcastReceiver {
    /** Install checks waiting to run: (context, callback), the running one at the head. */
    public static final ConcurrentLinkedQueue<Pair<Context, InstallCallback>> pendingInstalls = new ConcurrentLinkedQueue<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            enqueue(context);
        }
    }

    /** Queues a check of the partner apps; it starts at once when nothing else is running. */
    public static void enqueue(Context context) {
        pendingInstalls.add(new Pair<>(context.getApplicationContext(), null));
        if (pendingInstalls.size() <= 1) {
            checkInstalledPartnerApps(context, null);
        }
    }

    /** Checks the partner apps now, outside the queue. */
    public static void a(Context context) {
        markInstalled(context);
    }

    /** Marks the partner apps that are now installed, then tells the callback and moves the queue on. */
    public static void checkInstalledPartnerApps(Context context, InstallCallback callback) {
        try {
            markInstalled(context);
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Exception while checking installed partner apps", e);
        }
        if (callback != null) {
            callback.onComplete();
        }
        processNextInstall();
    }

    /** Drops the finished check and starts the next one, if any. */
    public static void processNextInstall() {
        pendingInstalls.poll();
        Pair<Context, InstallCallback> next = pendingInstalls.peek();
        if (next != null) {
            checkInstalledPartnerApps(next.first, next.second);
        }
    }

    private static void markInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List<CampaignApp> changed = new ArrayList<>();
        for (CampaignApp app : BaseModel.loadAppMap(context).values()) {
            if (app.installed || app.packageName == null) {
                continue;
            }
            try {
                packageManager.getPackageInfo(app.packageName, 0);
            } catch (PackageManager.NameNotFoundException notInstalled) {
                continue;
            }
            app.installed = true;
            app.installedAt = System.currentTimeMillis();
            changed.add(app);
        }
        if (!changed.isEmpty()) {
            BaseModel.saveCampaigns(context, changed);
        }
    }
}

package app.backend;

import android.view.View;

import app.tracking.InstallTracker;
import io.privonor.sdk.internal.PrivonorActivity;
import io.privonor.sdk.internal.AppTrackingService;
import app.resources.ResourceUtils;
import app.textio.PrefsHolder;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

/**
 * The target type depends on mode: 0 AppTrackingService, 1 OfferwallWebViewClient, 2
 * ActivityIdleTask, 3 PrivonorActivity, 4 LoaderTask, and any other value TimeoutTask. A mismatched
 * target throws ClassCastException.
 */
public final class RunnableTask implements Runnable {
    public final Object target;
    public final int mode;

    public RunnableTask(Object target, int mode){
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode){

            case 0:
                try {
                    Logger2.logInfo("Playtime", "Starting UsageCollectionRunnableV1");
                    InstallTracker.track((AppTrackingService) target);

                    Logger2.logDebug("Playtime", "Running app tracker now");
                    PrefsHolder.getInstance().collectUsage((AppTrackingService) target);

                    if (!SdkUtils.isRefreshDisabled((AppTrackingService) target)) {
                        ResourceUtils.refresh((AppTrackingService) target);
                    }
                } catch (Exception e) {
                    Logger2.logWarningWithCause("Playtime", "Error while running app tracker", e);
                }
            break;
            case 1:
                PrivonorActivity c = ((OfferwallWebViewClient) target).activity;
                if(c.f.getVisibility() != View.GONE){
                    if (c.f != null) {
                        c.f.setVisibility(View.VISIBLE);
                    }
                    c.n.setIndeterminate(true);
                    if (c.b != null) {
                        c.b.setVisibility(View.INVISIBLE);
                    }
                    if (c.o != null) {
                        c.o.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 2:
                if (((ActivityIdleTask) target).activity.f != null) {
                    ((ActivityIdleTask) target).activity.f.setVisibility(View.GONE);
                }
                if (((ActivityIdleTask) target).activity.b != null) {
                    ((ActivityIdleTask) target).activity.b.setVisibility(View.VISIBLE);
                }
                ((ActivityIdleTask) target).activity.unregisterReceiver(((ActivityIdleTask) target).activity.q);
                try {
                    ((ActivityIdleTask) target).activity.k(((ActivityIdleTask) target).context);
                } catch (Exception e) {
                    Logger2.logErrorWithCause("PrivonorActivity", "Exception while loading web bundle", e);
                    Logger2.logMessage("Device error while loading offerwall");
                    ((ActivityIdleTask) target).activity.finish();
                }
                break;
            case 3:
                ((PrivonorActivity) target).o("document.onRefreshCampaign && document.onRefreshCampaign();");
                break;
            case 4:
                try {
                    ((LoaderTask) target).results = new ArrayList<>();

                    Logger2.logDebug(
                            "TLL2",
                            "Start loading " +
                                    ((LoaderTask) target).placement +
                                    " (type = " +
                                    (
                                            ((LoaderTask) target).clickType == 1 ? "CLICK"
                                                    : ((LoaderTask) target).clickType == 2 ? "AUTO"
                                                    : ((LoaderTask) target).clickType == 3 ? "VIEW"
                                                    : "null"
                                    ) +
                                    ")"
                    );

                    ((LoaderTask) target).prepare();
                    // The timeout is scheduled before loading starts, so it still fires after
                    // delayMillis if startLoading throws or never finishes.
                    SchedulerHolder.waiterTimer.schedule(((LoaderTask) target).timeoutTask, ((LoaderTask) target).delayMillis);

                    DateTimeFormatter formatter = SdkUtils.DATE_FORMATTER;
                    ((LoaderTask) target).startTime = System.currentTimeMillis();
                    ((LoaderTask) target).startLoading();
                } catch (Exception e) {
                    Logger2.logWarning("Pokemon", e);
                }
                break;
            default:
                LoaderTask loader = ((TimeoutTask) target).loader;
                try {
                    // getAndSet lets only the first caller act, so the timeout and the normal
                    // finish never both handle the same load.
                    if (loader.finished.getAndSet(true)) {
                        Logger2.logInfo("TLL2", "Task was already finished.");
                    } else {
                        Logger2.logDebug("TLL2", "Wait time over");
                        // Click loads (type 1) open the default store link first. Every timed-out
                        // load then opens the market URL for its package.
                        if (loader.clickType == 1) {
                            Logger2.logDebug("TLL2", "Starting default Play Store link");
                            loader.openDefaultStoreLink("timeout");
                        }
                        loader.openUrl(com.bumptech.glide.c_2.a("market://details?id=").append(loader.packageName).toString(), "timeout");
                    }
                } catch (Exception e) {
                    Logger2.logWarning("Pokemon", e);
                }
        }
    }
}

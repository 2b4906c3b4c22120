// Stand-in for a Playtime SDK (renamed) internal: one tracking-link load ("TLL") of an offer click, auto click or view.
package app.backend;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** clickType: 1 click, 2 automatic click, 3 view. Loads with a lower priority value run first. */
public class LoaderTask implements Runnable {
    public final Object lock = new Object();
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final AtomicReference<Object> pendingFuture = new AtomicReference<>();
    public final AtomicReference<Object> pendingTimer = new AtomicReference<>();
    public final Context context;
    public final String url;
    public final String packageName;
    public final String placement;
    public final int clickType;
    public final long delayMillis;
    public ArrayList<String> results;
    public TimerTask timeoutTask;
    public long startTime;

    public LoaderTask(Context context, String url, String packageName, String placement, int clickType, long delayMillis) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.packageName = packageName;
        this.placement = placement;
        this.clickType = clickType;
        this.delayMillis = delayMillis;
    }

    public int comparePriority(LoaderTask other) {
        return Integer.compare(clickType, other.clickType);
    }

    /** Sets up the timeout that ends the load if it takes longer than delayMillis. */
    public void prepare() {
        results = new ArrayList<>();
        timeoutTask = new TimeoutTask(this, 0);
    }

    /** A view only needs the link to be followed; clicks end on the link's target. */
    public void startLoading() {
        results.add(url);
        if (clickType != 3) {
            openUrl(url, "click");
        }
        finish();
    }

    public void finish() {
        finished.set(true);
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
    }

    public void openDefaultStoreLink(String reason) {
        openUrl("market://details?id=" + packageName, reason);
    }

    public void openUrl(String link, String reason) {
        Logger2.logDebug("TLL2", "Opening " + link + " (" + reason + ")");
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Logger2.logWarningWithCause("TLL2", "Could not open " + link, e);
        }
    }

    @Override
    public void run() {
        new RunnableTask(this, 4).run();
    }
}

// Stand-in for a Playtime SDK (renamed) internal: drives the hidden web view that follows a tracking link.
package backend;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import app.backend.Logger2;

/** state: 0 idle, 1 click, 2 automatic click, 3 view. */
public class TllController {
    public final WeakReference<WebView> webView;
    public final StringBuilder actionLog = new StringBuilder();
    public final AtomicInteger redirects = new AtomicInteger();
    public final AtomicInteger retries = new AtomicInteger();
    public int state;
    public boolean allowAll;
    public boolean recovering;

    public TllController(WebView webView, int state) {
        this.webView = new WeakReference<>(webView);
        this.state = state;
    }

    public static void logCallback(TllController controller, String callback, WebView view, String url, Object[] args) {
        controller.actionLog.append(callback).append(' ').append(url).append(' ').append(Arrays.toString(args)).append('\n');
    }

    public static void report(TllController controller, int code, String url) {
        controller.actionLog.append("error ").append(code).append(' ').append(url).append('\n');
        Logger2.logWarn("TLL2", "Tracking link failed (" + code + "): " + url);
    }

    /** Store links go to the store app; everything else is followed in the web view. */
    public void loadUrl(String url) {
        WebView view = webView.get();
        if (view == null) {
            return;
        }
        redirects.incrementAndGet();
        if (url.startsWith("market:")) {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                Logger2.logWarningWithCause("TLL2", "No store app for " + url, e);
            }
            finish();
            return;
        }
        view.loadUrl(url);
    }

    public void clearState() {
        redirects.set(0);
        retries.set(0);
        actionLog.setLength(0);
    }

    public void finish() {
        state = 0;
        WebView view = webView.get();
        if (view != null) {
            view.stopLoading();
        }
    }
}

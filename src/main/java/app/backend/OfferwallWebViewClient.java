/*
 * One client serves one PrivonorActivity, reading and changing its fields from the WebView
 * callbacks. Page start and page finish toggle the activity's views. Every request passes through
 * shouldInterceptRequest, which serves files from the bundle directory for URLs accepted by
 * PrivonorActivity.p. When activity.r is set, it replaces requests that match no pass rule with
 * PrivonorActivity.z. Navigations are never loaded in place but handed to an ACTION_VIEW intent. A
 * lost renderer leads to an error report, after which the dead view is removed and destroyed and
 * activity.b is looked up again.
 */
package app.backend;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.dorvefen.privevo.R;

import io.privonor.sdk.Playtime;
import io.privonor.sdk.internal.PrivonorActivity;

import app.provider.ConfigValues;
import app.textio.BaseModel;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * WebViewClient for the offerwall WebView of an PrivonorActivity. It shows and hides the activity's
 * views around page loads, serves bundle files locally and filters other requests. It also hands
 * navigations to other apps and recovers when the renderer process is lost.
 */
public final class OfferwallWebViewClient extends WebViewClient {

    /**
     * The activity whose fields and static helpers every callback reads or changes.
     */
    public final PrivonorActivity activity;

    /**
     * Set on the first page finish and never reset, so the catalog listener hears onCatalogOpened
     * at most once per client, even across reloads.
     */
    public boolean catalogOpened = false;

    public OfferwallWebViewClient(PrivonorActivity privonorActivity) {
        super();
        this.activity = privonorActivity;
    }

    @Override
    public void onPageFinished(final WebView webView, @Nullable String url) {
        if (!catalogOpened) {
            Logger2.logMessage("Catalog opened.");
            if (Playtime.getCatalogListener() != null) {
                Playtime.getCatalogListener().onCatalogOpened("offerwall");
            }
            catalogOpened = true;
        }

        // activity.o, activity.b and activity.f are each changed only when set; activity.b can be
        // replaced in onRenderProcessGone.
        if (activity.o != null) {
            activity.o.setVisibility(View.VISIBLE);
        }

        if (activity.b != null) {
            activity.b.setVisibility(View.VISIBLE);
        }
        if (activity.f != null) {
            activity.f.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.f != null) {
            activity.f.setVisibility(View.INVISIBLE);
            // View.postDelayed runs the RunnableTask on the UI thread 300 ms after the page
            // starts.
            activity.f.postDelayed(new RunnableTask(this, 1), 300);
        }
    }

    @Override
    public void onReceivedHttpError(
            final WebView webView, final WebResourceRequest request,
            final WebResourceResponse errorResponse) {
        final String url = request.getUrl().toString();
        final int statusCode = errorResponse.getStatusCode();

        // Only a 406 from a URL beginning with the production host prefix counts; other HTTP
        // errors are ignored. The value 1 is stored under key "m", and putInt takes the value
        // before the key.
        if (url.startsWith("https://prod.privonor.zone") && statusCode == 406) {
            Logger2.logDebug("PrivonorWebView", "Set user to fraud because request in WebView returned 406");
            ConfigValues configValues = new ConfigValues(0);
            configValues.putInt(1, "m");
            configValues.apply(activity);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        // Bundle requests are served from the local bundle directory.
        if (PrivonorActivity.p(url)) {
            // Maps a URL path such as "/js/app.js" to the bundle directory plus "/js/app.js". A
            // path without a leading slash gets one added first.
            final Context context = view.getContext();
            final ByteArrayInputStream emptyBody = PrivonorActivity.t;
            final Map headers = PrivonorActivity.v;
            WebResourceResponse response = null;
            if (PrivonorActivity.p(url)) {
                try {
                    final String path = new URI(url).getPath();
                    final String relativePath = !path.startsWith("/") ? "/".concat(path) : path;
                    final String bundlePath = String.valueOf(BaseModel.getBundlePath(context));
                    final File file = new File(bundlePath + relativePath);
                    // isInsideBundle compares canonical paths, so a path whose ".." segments
                    // resolve outside the bundle directory gets a 404, just like a missing file.
                    if (!file.exists() || !isInsideBundle(bundlePath, file)) {
                        response = PrivonorActivity.j("text/plain", 404, "Not Found", headers, emptyBody);
                    } else {
                        final String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                        // Files ending in .js are always sent as text/javascript, whatever
                        // guessContentTypeFromName returns. The opened FileInputStream is handed
                        // to the response for reading.
                        response = PrivonorActivity.j(file.toString().endsWith(".js") ? "text/javascript" : mimeType,
                                200, "OK", headers, new FileInputStream(file));
                    }
                } catch (IOException e) {
                    Logger2.logErrorWithCause("PrivonorActivity", "handleBundleRequest: io exception.", e);
                    // Only an IOException becomes a 500. Any other exception leaves response null,
                    // and a null return lets the WebView fetch the URL itself.
                    response = PrivonorActivity.j("text/plain", 500, "Internal Error", headers, emptyBody);
                } catch (Exception e) {
                    Logger2.logErrorWithCause("PrivonorActivity", "handleBundleRequest: exception.", e);
                }
            }
            return response;
        }

        // Only allowed requests pass; everything else gets the blocking response.
        if (activity.r) {
            if (!StringUtils.isEmpty(url)) {
                try {
                    Uri parsedUrl = Uri.parse(url);
                    final String host = parsedUrl.getHost();
                    final String path = parsedUrl.getPath();
                    final String scheme = parsedUrl.getScheme();

                    // If any of host, path or scheme is empty, none of the pass rules below is
                    // tried.
                    if (!StringUtils.anyEmpty(host, path, scheme)) {
                        // Passes hosts not containing "privonor.zone", "/legal/" pages and
                        // "/revoke-consent" on any host. Also passes ".../event" calls under
                        // "/v1/user/", but only on the production host, because && binds tighter
                        // than ||.
                        if (!host.toLowerCase(Locale.ROOT).contains("privonor.zone") ||
                                "https://prod.privonor.zone".equals(scheme + "://" + host) &&
                                        path.startsWith("/v1/user/") && path.endsWith("event") ||
                                path.startsWith("/legal/") || path.endsWith("/revoke-consent")) {
                            // For example, a request to a host whose lowercased name lacks
                            // "privonor.zone" returns null here and loads normally.
                            return null;
                        }
                        // The support endpoint passes on any privonor.zone host.
                        if (path.equals("/v1/support/sdk")) {
                            return null;
                        }
                    }
                } catch (Exception ex) {

                    // A parse failure is logged and falls through to the blocking response.
                    Logger2.logWarningWithCause(
                            "PrivonorActivity", "Exception in handling WebView Request.",
                            ex);
                }
            }
            return PrivonorActivity.z;
        }

        return null;
    }

    /**
     * True for the base directory itself or anything below it. The separator is appended before
     * startsWith, so a sibling such as "bundle2" does not match "bundle".
     */
    private static boolean isInsideBundle(String bundlePath, File file) throws IOException {
        final String base = new File(bundlePath).getCanonicalPath();
        final String target = file.getCanonicalPath();
        final String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Every navigation goes to the system as ACTION_VIEW, and returning true keeps the WebView
        // from loading it in place. If no activity can handle the intent, the exception is
        // swallowed and nothing happens.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } catch (Exception ignored) {}

        return true;
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true at the end tells the system the app handled the loss, which keeps the app
        // process alive; the dead WebView itself cannot be reused.
        Logger2.logWarn("PrivonorActivity", "main WebView onRenderProcessGone; rendererPriority: " + detail.rendererPriorityAtExit() + ", did crash: " + detail.didCrash());

        ErrorReport error = new ErrorReport("webview");
        error.message = "WebView crash because render process is gone";

        // putInt takes the value first and the key second, the reverse of putBoolean.
        error.putInt(detail.rendererPriorityAtExit(), "RendererPriority");
        error.putBoolean("DidCrash", detail.didCrash());

        HashMap extras = error.extras;
        // SubId1 and ua_network hold the same value, as do SubId2 and ua_channel.
        extras.put("SubId1", activity.c.uaNetwork);
        extras.put("SubId2", activity.c.uaChannel);
        extras.put("ua_network", activity.c.uaNetwork);
        extras.put("ua_channel", activity.c.uaChannel);
        extras.put("ua_subpublisher_encrypted", activity.c.uaSubPublisherEncrypted);
        extras.put("ua_subpublisher_cleartext", activity.c.uaSubPublisherCleartext);
        extras.put("placement", activity.c.placement);
        error.putBoolean("WebViewIsNull", activity.b == null);

        String chromeVersion;
        try {
            // Reads the version name of the package named here. A missing package throws, and the
            // version falls back to "unknown".
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.android.chrome", 0);
            if (packageInfo != null) {
                chromeVersion = packageInfo.versionName;
            } else {
                chromeVersion = "unknown";
            }
        } catch (Exception e) {
            Logger2.logWarning(SdkUtils.TAG_PRIVONOR, e);
            chromeVersion = "unknown";
        }
        extras.put("ChromeVersion", chromeVersion);

        error.send();

        ((ViewGroup) view.getParent()).removeView(view);
        // The view is detached from its parent before destroy; the cast requires that parent to be
        // a ViewGroup.
        view.destroy();
        activity.b = null;
        // activity.b is cleared, then looked up again by R.id.webView.
        activity.b = activity.findViewById(R.id.webView);

        return true;
    }
}

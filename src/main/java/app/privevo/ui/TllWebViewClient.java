/*
 * A WebViewClient whose callbacks branch on mode. In mode 0 the owner leads to a ClaimAdFragment
 * and data is a NativeAd: a finished page swaps the native ad views for the web view, a load error
 * hides the ad layout, and links open in an external app. In mode 1 the owner is a TllController
 * and data is a WebView. Navigation and errors are logged through the controller, failed loads are
 * retried with a rewritten or fallback URL or else reported, and a lost render process sends an
 * error report and finishes the controller.
 */
package app.privevo.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bumptech.glide.c_2;

import java.util.HashMap;

import app.ads.NativeAd;
import app.backend.ErrorReport;
import app.backend.Logger2;
import app.backend.SchedulerHolder;
import app.backend.TimeFormats;
import backend.TllController;

public final class TllWebViewClient extends WebViewClient {
  /**
   * Mode 0 expects an AlertDialogBuilder whose activity is a ClaimAdFragment, while mode 1 and the
   * non-zero branch of the string URL override expect a TllController; any mismatch throws
   * ClassCastException.
   */
  public final Object owner;
  public final int mode;
  /**
   * In mode 0 this is the NativeAd; in mode 1 it is the WebView passed to c_2.v in
   * onRenderProcessGone.
   */
  public final Object data;

  public TllWebViewClient(final int mode, final Object owner, final Object data) {
    this.mode = mode;
    this.owner = owner;
    this.data = data;
  }

  @Override
  public void onPageFinished(final WebView view, final String url) {
    switch (mode) {
      case 0: {
        super.onPageFinished(view, url);

        // The first pass reveals the ad and main layouts and hides the spinner as soon as a page
        // in the ad web view finishes.
        final ClaimAdFragment claimAd = (ClaimAdFragment) ((AlertDialogBuilder) owner).activity;
        claimAd.adLayout.setVisibility(View.VISIBLE);
        ((ClaimAdFragment) ((AlertDialogBuilder) owner).activity).mainLayout.setVisibility(View.VISIBLE);
        ((ClaimAdFragment) ((AlertDialogBuilder) owner).activity).progressView.setVisibility(View.GONE);

        // The second pass shows the web view container and hides each native ad view, so only the
        // loaded page stands for the ad; adLayout and progressView are set again to the same
        // values.
        final ClaimAdFragment claimAd1 = (ClaimAdFragment) ((AlertDialogBuilder) owner).activity;
        claimAd1.adLayout.setVisibility(View.VISIBLE);
        claimAd1.webViewLayout.setVisibility(View.VISIBLE);
        claimAd1.smallImage.setVisibility(View.GONE);
        claimAd1.bigImage.setVisibility(View.GONE);
        claimAd1.adTitle.setVisibility(View.GONE);
        claimAd1.adDescription.setVisibility(View.GONE);
        claimAd1.adButton.setVisibility(View.GONE);
        claimAd1.progressView.setVisibility(View.GONE);

        // Privacy listeners are attached only for a non-empty privacy URL, and claimLayout and
        // adMarker then both open it through LinkClickListener.
        if (!((NativeAd) data).privacy.isEmpty()) {
          claimAd1.claimLayout.setOnClickListener(
              new LinkClickListener(this, (NativeAd) data, 0)
          );
          claimAd1.adMarker.setOnClickListener(
              new LinkClickListener(this, (NativeAd) data, 1)
          );
        }
        break;
      }
      default: {
        super.onPageFinished(view, url);
        break;
      }
    }
  }

  @Override
  public void onReceivedError(final WebView view, final WebResourceRequest request,
      final WebResourceError error) {
    switch (mode) {
      case 0: {
        // A failed ad page hides the ad layout but keeps the main layout visible and stops the
        // spinner, so the screen stays usable without the ad.
        super.onReceivedError(view, request, error);
        ((ClaimAdFragment) ((AlertDialogBuilder) owner).activity).adLayout.setVisibility(View.GONE);
        ((ClaimAdFragment) ((AlertDialogBuilder) owner).activity).mainLayout.setVisibility(View.VISIBLE);
        ((ClaimAdFragment) ((AlertDialogBuilder) owner).activity).progressView.setVisibility(View.GONE);
        break;
      }
      default: {
        // Non-zero modes convert the request-based error into the legacy overload's code,
        // description and URL, so mode 1 handles both forms in one place.
        onReceivedError(
            view, error.getErrorCode(), error.getDescription().toString(),
            request.getUrl().toString()
        );
        break;
      }
    }
  }

  @Override
  public void onReceivedError(final WebView view, final int code, final String desc,
      final String url) {
    switch (mode) {
      case 1: {
        // Logging happens before the URL is parsed, so even a URL that later throws is recorded.
        TllController.logCallback((TllController) owner, "onReceivedError", view, url,
            new Object[] {desc, code});
        try {
          Uri uri = Uri.parse(url);
          String scheme = uri.getScheme();
          // Code -10 with a market URL is handed to the controller's own loadUrl instead of being
          // reported.
          if (code == -10 && "market".equals(scheme)) {
            ((TllController) owner).loadUrl(url);
          }
          else if (code == -10 && "intent".equals(scheme)) {
            String fallbackUrl = null;
            // uri.getFragment() returns null when the intent URL has no fragment; the exception
            // that follows is caught below and only logged, and no report is sent.
            String[] split = uri.getFragment().split(";");
            for (String string : split) {
              if (string.startsWith("S.browser_fallback_url=")) {
                // 23 is the length of the prefix S.browser_fallback_url=, so the part
                // S.browser_fallback_url=abc yields abc; the first matching part wins.
                fallbackUrl = string.substring(23);
                break;
              }
            }

            if (fallbackUrl != null) {
              // The fallback goes through the mode-1 URL override, so the controller's state gate
              // and the http-to-https rewrite both apply; the override's return value is ignored
              // here.
              shouldOverrideUrlLoading(view, fallbackUrl);
            }
            else {
              TllController.report((TllController) owner, code, url);
            }
          }
          else if (code == -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
              && "http".equals(scheme)) {
            NetworkSecurityPolicy policy = NetworkSecurityPolicy.getInstance();
            if (!policy.isCleartextTrafficPermitted(uri.getHost())) {
              // Only the scheme is swapped and host, path and query stay the same; the return
              // after rerouting skips the report below.
              final String httpsUrl = uri.buildUpon().scheme("https").toString();
              Logger2.logDebug(
                  "TLL2", "Replaced http with https link due to cleartext traffic; now: " + httpsUrl
              );
              shouldOverrideUrlLoading(view, httpsUrl);
              return;
            }

            // The host permits cleartext, so the failure has some other cause and is reported
            // unchanged.
            TllController.report((TllController) owner, code, url);
          }
          else {
            TllController.report((TllController) owner, code, url);
          }
        }
        catch (Exception e) {
          // Failures inside the try are logged and swallowed, so none of them reaches WebView from
          // this callback.
          Logger2.logWarning("Pokemon", e);
        }
        break;
      }
      default: {
        super.onReceivedError(view, code, desc, url);
        break;
      }
    }
  }

  @Override
  public void onReceivedHttpError(final WebView view, final WebResourceRequest request,
      final WebResourceResponse error) {
    switch (mode) {
      case 1: {
        // HTTP status codes such as 404 are positive and match neither special branch of the
        // legacy handler, so they go to a controller report.
        onReceivedError(
            view, error.getStatusCode(), error.getReasonPhrase(),
            request.getUrl().toString()
        );
        break;
      }
      default: {
        super.onReceivedHttpError(view, request, error);
        break;
      }
    }
  }

  @Override
  public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
      final SslError error) {
    switch (mode) {
      case 1: {
        // SSL failures are reported under code -11, which takes the plain report path, and the
        // handler is then cancelled so the load does not proceed.
        onReceivedError(view, -11, error.toString(), error.getUrl());
        handler.cancel();
        break;
      }
      default: {
        super.onReceivedSslError(view, handler, error);
        break;
      }
    }
  }

  @Override
  public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
    switch (mode) {
      // Only mode 1 handles render loss here; other modes fall through to the superclass call
      // after the switch.
      case 1: {
        final TllController controller = (TllController) owner;
        TllController.logCallback(controller, "onRenderProcessGone", view, view.getUrl(),
            new Object[] {detail.didCrash(), detail.rendererPriorityAtExit()});
        try {
          // The report is assembled and sent before clearState and finish run, so it reads the
          // controller's state, retries, action log and redirects before those calls.
          final ErrorReport report = new ErrorReport("webview");
          final HashMap map = report.extras;
          report.message = "WebView crash because render process is gone";
          report.putInt(detail.rendererPriorityAtExit(), "RendererPriority");
          report.putBoolean("DidCrash", detail.didCrash());
          report.putBoolean("WebViewIsNull", controller.webView.get() == null);
          report.putBoolean("WebViewInstancesEqual", c_2.v((WebView) data, view));
          final Context context = view.getContext();
          String chromeVersion;
          // getPackageInfo throws when the package is not installed; that case and a null result
          // both record unknown.
          try {
            final PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo("com.android.chrome", 0);
            if (packageInfo != null) {
              chromeVersion = packageInfo.versionName;
            }
            else {
              chromeVersion = "unknown";
            }
          }
          catch (Exception e) {
            Logger2.logWarning(TimeFormats.TAG, e);
            chromeVersion = "unknown";
          }
          map.put("ChromeVersion", chromeVersion);
          map.put("Component", "TLL");
          int state = controller.state;
          // Type is state minus 1, e.g. state 2 gives 1, and -1 for an idle controller.
          state--;
          report.putInt(state, "Type");
          report.putInt(controller.retries.get(), "Retries");
          map.put("ActionLog", controller.actionLog.toString());
          report.putInt(controller.redirects.get(), "Redirects");
          // Queue records a text snapshot of the tasks still pending on the shared executor.
          map.put("Queue", SchedulerHolder.taskExecutor.getQueue().toString());
          report.send();
          final String url = view.getUrl();
          // The controller receives one of two codes, depending on whether the renderer crashed or
          // was stopped without crashing.
          TllController.report(
              controller, detail.didCrash() ? 181472784 : 181472785, url
          );
          controller.clearState();
          controller.finish();
          controller.recovering = false;
          // Returning true marks the loss as handled; if any step above throws, the catch returns
          // false and leaves the loss unhandled.
          return true;
        }
        catch (Exception e) {
          Logger2.logWarning("Pokemon", e);
          return false;
        }
      }
    }
    return super.onRenderProcessGone(view, detail);
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
    switch (mode) {
      case 1: {
        // Mode 1 forwards the request's URL to the string overload; other modes use the
        // WebViewClient default.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
      }
      default: {
        return super.shouldOverrideUrlLoading(view, request);
      }
    }
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, String url) {
    switch (mode) {
      case 0: {
        // Mode 0 sends each navigation out of the ad page to an external ACTION_VIEW handler. A
        // missing handler is only logged, and true is returned either way so the WebView never
        // loads the link itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
          ((ClaimAdFragment) ((AlertDialogBuilder) owner).activity).startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
          Logger2.logWarning("Pokemon", e);
        }
        return true;
      }
      default: {
        TllController.logCallback((TllController) owner, "shouldOverrideUrlLoading", view, url,
            new Object[0]);
        boolean call = true;
        try {
          final TllController owner = (TllController) this.owner;
          // In states 2 and 3 the controller takes over navigation only when allowAll is set;
          // otherwise false is returned and the WebView loads the URL by itself.
          if (owner.state == 2 || owner.state == 3) {
            if (!owner.allowAll) call = false;
          }
          if (call) {
            final Uri uri = Uri.parse(url);
            // This is the same cleartext rewrite as in the error handler, applied before loading
            // so an http link to a host barred from cleartext is loaded over https.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && "http".equals(uri.getScheme())) {
              final NetworkSecurityPolicy policy = NetworkSecurityPolicy.getInstance();
              if (!policy.isCleartextTrafficPermitted(uri.getHost())) {
                url = uri.buildUpon().scheme("https").toString();
                Logger2.logDebug(
                    "TLL2", "Replaced http with https link due to cleartext traffic; now: " + url
                );
              }
            }
            // The controller loads the possibly rewritten URL, and returning true keeps the
            // WebView from also loading the original.
            owner.loadUrl(url);
          }
        }
        catch (Exception e) {
          Logger2.logWarning("Pokemon", e);
        }
        // An exception thrown after call was set still returns true, which leaves the navigation
        // cancelled.
        return call;
      }
    }
  }
}

// Stand-in for the Playtime offerwall SDK (renamed io.privonor, not served here): the catalog screen. It waits while the catalog
// bundle downloads, then shows its page in a web view through OfferwallWebViewClient, with BackPressHandler as the page's bridge.
package io.privonor.sdk.internal;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Timer;

import com.dorvefen.privevo.R;

import app.backend.ActivityIdleTask;
import app.backend.AppSetIdFetcher;
import app.backend.BackPressHandler;
import app.backend.ErrorReport;
import app.backend.Logger2;
import app.backend.OfferwallWebViewClient;
import app.textio.BaseModel;
import io.privonor.sdk.Playtime;
import io.privonor.sdk.PlaytimeParams;

/**
 * Fields follow the SDK: a the idle timer, b the web view, c the params of this opening, f the
 * loading layout, n its progress bar, o the close button, q the install receiver, r "block
 * requests the catalog may not make".
 */
public class PrivonorActivity extends Activity {
    /** Catalog bundle files are requested under this address and served from the bundle directory. */
    private static final String BUNDLE_URL = "https://bundle.privonor.local/";

    public static final ByteArrayInputStream t = new ByteArrayInputStream(new byte[0]);
    public static final Map v = Collections.singletonMap("Access-Control-Allow-Origin", "*");
    public static final WebResourceResponse z = j("text/plain", 403, "Forbidden", v, t);

    public Timer a = new Timer("privonor-idle", true);
    public WebView b;
    public PlaytimeParams c;
    public View f;
    public ProgressBar n;
    public View o;
    public BroadcastReceiver q;
    public boolean r = true;
    public boolean catalogCloseSent;
    public ViewGroup snackbarParent;

    public static WebResourceResponse j(String mimeType, int status, String reason, Map headers, InputStream body) {
        return new WebResourceResponse(mimeType, "UTF-8", status, reason, headers, body);
    }

    /** Whether url asks for a file of the catalog bundle. */
    public static boolean p(String url) {
        return url != null && url.startsWith(BUNDLE_URL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Playtime");
        c = AppSetIdFetcher.buildPlaytimeParams(this);
        FrameLayout root = new FrameLayout(this);
        snackbarParent = root;
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(getTitle());
        page.addView(title);
        TextView close = new TextView(this);
        close.setText("Close");
        close.setOnClickListener(view -> finish());
        o = close;
        page.addView(close);
        b = new WebView(this);
        b.setId(R.id.webView);
        b.setVisibility(View.INVISIBLE);
        b.getSettings().setJavaScriptEnabled(true);
        b.setWebViewClient(new OfferwallWebViewClient(this));
        b.addJavascriptInterface(new BackPressHandler(this, getApplicationContext()), "Privonor");
        page.addView(b, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(page);
        n = new ProgressBar(this);
        f = n;
        root.addView(n);
        setContentView(root);
        // Partner apps installed while the page loads are checked at once.
        q = new PrivonorPackageInstallReceiver();
        IntentFilter installs = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        installs.addDataScheme("package");
        registerReceiver(q, installs);
        // The page loads once the bundle is no longer downloading ("ba").
        a.schedule(new ActivityIdleTask(this, getApplicationContext()), 0, 100);
    }

    /** Shows the stored catalog bundle, or the hosted one ("al"); without either the screen can't open. */
    public void k(Context context) {
        File index = new File(String.valueOf(BaseModel.getBundlePath(context)), "index.html");
        String hosted = SharedPreferencesProvider.getString(context, "al", "");
        if (index.exists()) {
            b.loadUrl(BUNDLE_URL + "index.html");
        } else if (!TextUtils.isEmpty(hosted)) {
            b.loadUrl(hosted);
        } else {
            throw new IllegalStateException("No catalog bundle");
        }
    }

    /** Runs script in the catalog page. */
    public void o(String script) {
        if (b != null) {
            b.evaluateJavascript(script, null);
        }
    }

    /**
     * An offer action from the catalog: type 1 an install click, 2 an automatic click, 3 a view.
     * Clicks open the offer's link; views need no screen.
     */
    public void startOfferAction(String url, String appId, String clickUuid, String creativeSetUuid,
                                 String targetingGroupUuid, int type, Object callback) {
        if (type == 3 || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger2.logWarningWithCause("PrivonorActivity", "Could not open offer link", e);
        }
    }

    public void reportS2SError(String url, String appId, String type, Exception e) {
        ErrorReport report = new ErrorReport("s2s_tracking");
        report.message = "Error executing tracking link from offerwall";
        report.extras.put("url", url);
        report.extras.put("AppId", appId);
        report.extras.put("Type", type);
        report.throwable = e;
        report.send();
    }

    @Override
    protected void onDestroy() {
        a.cancel();
        try {
            unregisterReceiver(q);
        } catch (IllegalArgumentException alreadyUnregistered) {
            // the page had loaded
        }
        if (isFinishing() && !catalogCloseSent && Playtime.getCatalogListener() != null) {
            catalogCloseSent = true;
            Playtime.getCatalogListener().onCatalogClosed("offerwall");
        }
        super.onDestroy();
    }
}

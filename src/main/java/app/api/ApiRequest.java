/*
 * Builds one signed GET request and queues it on the app's request queue; the reply goes to a
 * LoginListener through listener objects that hold this request. execute reads rid and id from
 * PreferencesStore, sets aside any scheme and host in the path, and appends rid, id, a secret from
 * MainActivity.getSecret and v=293. The hash of that string is then added as h. Type 0 also sends
 * the caller's extra parameters and uses ApiRequestListener; any other type leaves them out and
 * uses ImpressionRequest with ErrorAwareListener.
 */
package app.api;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;

import app.ads.ImpressionRequest;
import app.base.TextUtilsCompat;
import requests.BaseRequest;
import logging.AppLog;
import net.RetryPolicy;
import app.privevo.ui.PreferencesStore;

import java.net.URI;

public final class ApiRequest extends TextUtilsCompat {
    /**
     * 0 picks the branch that sends extra; every other value picks the impression branch.
     */
    public final int type;
    public String path;
    /**
     * Read only when type is 0. It is cast to String and placed as-is between id and sec with "&"
     * on both sides, so it must already be query text; a null String prints as "null".
     */
    public final Object extra;
    public final LoginListener callback;
    /**
     * Passed as the fourth argument to MainActivity.getSecret. ServerActions passes fixed numbers
     * such as 5 or 18 in the same place.
     */
    public final int secretKey;

    /**
     * Argument order differs from field order: the third argument is the secret selector and the
     * fifth is the type.
     */
    public ApiRequest(String str, Object obj, int i, LoginListener loginListener, int i2) {
        super(3);
        this.type = i2;
        this.path = str;
        this.extra = obj;
        this.callback = loginListener;
        this.secretKey = i;
    }

    public final void send(int attempts) {
        execute(attempts);
    }

    public final void execute(int attempts) {
        int secretKey = this.secretKey;
        String host = "";
        switch (this.type) {
            case 0: {
                PreferencesStore prefs = PreferencesStore.getInstance();
                String rid = prefs.getString("rid", "");
                String id = prefs.getString("id", "");
                // An absolute URL is split into host and path; only the path is signed.
                if (this.path.startsWith("http")) {
                    try {
                        String uriPath = new URI(this.path).getPath();
                        host = this.path.replace(uriPath, "");
                        // From here on the field holds only the path part, and the host survives
                        // only in the local variable.
                        this.path = uriPath;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With rid "r1", id "7" and extra "x=1", query is "/p?rid=r1&id=7&x=1&sec="
                // followed by the getSecret result and "&v=293".
                String query = this.path + "?rid=" + rid + "&id=" + id + "&" + (String) this.extra + "&sec="
                        + MainActivity.getSecret(0, id, 293, secretKey) + "&v=293";
                // The hash covers query only. A host is put in front after hashing, so it never
                // enters the hash.
                String hash = MainActivity.getHash(query);
                String url = host.isEmpty() ? AppLog.appendAll(new StringBuilder(), query, "&h=", hash) : host + query + "&h=" + hash;
                // Two ApiRequestListener instances fill both listener slots; the class implements
                // both the success and the error interface.
                BaseRequest request = new BaseRequest(0, url, new ApiRequestListener(this), new ApiRequestListener(this));
                // Every request built in this code uses these same arguments, 60000 and 0.
                request.retryPolicy = new RetryPolicy(60000, 0);
                App.instance.getRequestQueue().add(request);
                return;
            }
            default: {
                PreferencesStore prefs = PreferencesStore.getInstance();
                String rid = prefs.getString("rid", "");
                String id = prefs.getString("id", "");
                if (this.path.startsWith("http")) {
                    try {
                        String uriPath = new URI(this.path).getPath();
                        host = this.path.replace(uriPath, "");
                        this.path = uriPath;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Same as type 0 but without the extra segment, so extra is ignored for these
                // types.
                String query = this.path + "?rid=" + rid + "&id=" + id + "&sec=" + MainActivity.getSecret(0, id, 293, secretKey)
                        + "&v=293";
                String hash = MainActivity.getHash(query);
                String url = host.isEmpty() ? AppLog.appendAll(new StringBuilder(), query, "&h=", hash) : host + query + "&h=" + hash;
                // A reply that isn't JSON is reported and thrown by ErrorAwareListener rather than
                // passed to the callback.
                BaseRequest request = new ImpressionRequest(this, 1, url, new ErrorAwareListener(this), new ErrorAwareListener(this), 2);
                request.retryPolicy = new RetryPolicy(60000, 0);
                App.instance.getRequestQueue().add(request);
                return;
            }
        }
    }
}

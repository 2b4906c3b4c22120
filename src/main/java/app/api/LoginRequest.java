/*
 * Builds and queues a signed /login GET request. requestLogin formats the email, code, action
 * number and a secret, then appends the query tail given to the constructor. It hashes the
 * complete string and adds the hash as `h` before queueing. The success callback also receives the
 * email.
 */
package app.api;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;

import app.base.TextUtilsCompat;
import net.RetryPolicy;
import logging.AppLog;
import requests.BaseRequest;
import app.privevo.ui.ServerResponseHandler2;
import app.privevo.ui.Utils;
import app.ui.CallbackRouter;

import java.util.Locale;

public final class LoginRequest extends TextUtilsCompat {
    public final String queryTail;
    /**
     * The constructor takes a ServerResponseHandler2, so that type must implement LoginListener to
     * be stored here.
     */
    public final LoginListener listener;

    public LoginRequest(String queryTail, ServerResponseHandler2 serverResponseHandler2) {
        super(3);
        this.queryTail = queryTail;
        this.listener = serverResponseHandler2;
    }

    public final void requestLogin(int i, String str, String str2) {
        StringBuilder newBuilderWith = Utils.newBuilderWith(String.format(Locale.US, "/login?email=%s&code=%s&action=%d&sec=%s&v=%s", str, str2, Integer.valueOf(i), MainActivity.getSecret(0, "", 293, 36), 293));
        // The tail is appended before hashing, so `h` also covers it.
        newBuilderWith.append(this.queryTail);
        String sb = newBuilderWith.toString();
        String hash = MainActivity.getHash(sb);
        String sb2 = AppLog.concat(new StringBuilder(), sb, "&h=", hash);
        BaseRequest request = new BaseRequest(0, sb2, new androidx.fragment.app.KindCallback(19, this, str), new CallbackRouter(this, 21));
        request.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(request);
    }
}

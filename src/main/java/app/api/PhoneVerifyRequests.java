/*
 * Builds signed GET requests that check a phone number or verify a received code, and queues them
 * on the app's request queue. Each path carries the stored rid and id, a secret from
 * MainActivity.getSecret with a per-endpoint number (37 or 35), and version 293. A hash of the
 * whole path is then appended as h. Replies go to a CallbackRouter bound to this object. Errors go
 * to a listener that holds the call's arguments and attempt count, so the same call can be
 * rebuilt.
 */
package app.api;

import com.applovin.exoplayer2.a.ResendErrorListener;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;

import logging.AppLog;
import net.RetryPolicy;
import requests.BaseRequest;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.VerifyPhoneHolder;
import app.ui.CallbackRouter;
import app.base.TextUtilsCompat;

import java.util.Locale;

public final class PhoneVerifyRequests extends TextUtilsCompat {
   public final VerifyPhoneHolder fragment;

   public PhoneVerifyRequests(VerifyPhoneHolder fragment) {
      super(3);
      this.fragment = fragment;
   }

   public final void checkPhone(int attempt, String number) {
      PreferencesStore prefs = PreferencesStore.getInstance();
      // Missing preferences default to an empty string, so the request is still sent with empty
      // rid or id values.
      String rid = prefs.getString("rid", "");
      String id = prefs.getString("id", "");
      String path = String.format(Locale.US, "/checkphone?rid=%s&id=%s&number=%s&sec=%s&v=%s", rid, id, number, MainActivity.getSecret(0, id, 293, 37), 293);
      // The hash covers the path exactly as formatted, before &h= is added. Any change to the path
      // after this step would no longer match it.
      String hash = MainActivity.getHash(path);
      path = AppLog.join(new StringBuilder(), path, "&h=", hash);
      // The route code 28 and the error listener's mode 1 tell this request apart from verifyCode,
      // which uses 16 and RetryWithArgsCallback.
      BaseRequest request = new BaseRequest(0, path, new CallbackRouter(this, 28), new ResendErrorListener(this, number, attempt, 1));
      request.retryPolicy = new RetryPolicy(60000, 0);
      App.instance.getRequestQueue().add(request);
   }

   public final void verifyCode(String verificationId, int attempt, String number, String code) {
      PreferencesStore prefs = PreferencesStore.getInstance();
      String rid = prefs.getString("rid", "");
      String id = prefs.getString("id", "");
      String path = String.format(Locale.US, "/verify?rid=%s&id=%s&verificationId=%s&number=%s&code=%s&sec=%s&v=%s", rid, id, verificationId, number, code, MainActivity.getSecret(0, id, 293, 35), 293);
      String hash = MainActivity.getHash(path);
      path = AppLog.join(new StringBuilder(), path, "&h=", hash);
      // The error listener keeps verificationId, number, code and attempt, so a retry can repeat
      // the same verification.
      BaseRequest request = new BaseRequest(0, path, new CallbackRouter(this, 16), new RetryWithArgsCallback(this, verificationId, number, code, attempt));
      request.retryPolicy = new RetryPolicy(60000, 0);
      App.instance.getRequestQueue().add(request);
   }
}

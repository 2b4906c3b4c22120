/*
 * Groups the app's server calls. Static helpers send error and debug reports, instance methods
 * register a token, refresh the rid and report rewarded-ad status, and two handlers act on reply
 * codes and JSON answers. Each request path is built with String.format under Locale.US, then
 * signed by appending &h= and MainActivity.getHash of that path. Each request also gets
 * RetryPolicy(60000, 0) and is queued on App.instance's request queue. The stored "rid" preference
 * goes into the report, token and rewarded-ad requests, and handleResponse rewrites it. The mode
 * picks how the two handlers behave.
 */
package app.api;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.home.HomeFragment;

import app.base.TextUtilsCompat;
import app.callback.CallbackRouter;
import app.compat.SnackbarBuilder;
import app.dispatch.AlertBuilder;
import logging.AppLog;
import net.RetryPolicy;
import requests.BaseRequest;
import theme.ThemedContext;
import app.privevo.ui.ClaimAdFragment;
import app.privevo.ui.DismissClickListener;
import app.privevo.ui.PreferencesStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class ServerApi extends TextUtilsCompat {
    public final int mode;

    public ServerApi(int mode) {
        // Mode-based instances pass 3 to the base, while the HomeFragment constructor passes the
        // fragment instead.
        super(3);
        this.mode = mode;
    }

    public static void sendErrorReport(String msg) {
        // A null message sends nothing at all.
        if (msg == null) return;

        try {
            // Encoding stops spaces, & and = in the message from breaking the query string; if it
            // fails, the unencoded text is sent instead.
            msg = URLEncoder.encode(msg, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            AppLog.log(2, "UnsupportedEncodingException");
        }

        // An empty rid is sent when none has been stored yet.
        String rid = PreferencesStore.getInstance().getString("rid", "");
        String basePath = String.format(Locale.US, "/errorrequest?rid=%s&msg=%s&v=%s", rid, msg, 293);
        // The hash covers the whole path and query, so every parameter must be in place before it
        // is computed; only &h= is appended afterwards.
        String hash = MainActivity.getHash(basePath);
        String urlStr = AppLog.join(new StringBuilder(), basePath, "&h=", hash);
        // The success and error listeners are CallbackRouter codes 26 and 27, and the caller gets
        // nothing back.
        BaseRequest request = new BaseRequest(0, urlStr, new CallbackRouter(26), new CallbackRouter(27));
        request.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(request);
    }

    /**
     * Uses the same pipeline as sendErrorReport, with router codes 24 and 25. key goes into the
     * query unencoded, so callers pass a URL-safe tag such as DEBUG_REQUEST_TIME.
     */
    public static void sendDebugLog(String key, String msg) {
        if (msg == null) return;

        try {
            msg = URLEncoder.encode(msg, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            AppLog.log(2, "UnsupportedEncodingException on DebugRequest");
        }

        String rid = PreferencesStore.getInstance().getString("rid", "");
        String basePath = String.format(Locale.US, "/debugrequest?tag=%s&rid=%s&msg=%s&v=%s", key, rid, msg, 293);
        String hash = MainActivity.getHash(basePath);
        String urlStr = AppLog.join(new StringBuilder(), basePath, "&h=", hash);
        BaseRequest request = new BaseRequest(0, urlStr, new CallbackRouter(24), new CallbackRouter(25));
        request.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(request);
    }

    /**
     * In mode 0, code is parsed as an int: 8 shows a server-busy dialog, 9 an old-version dialog,
     * and any other value a red Snackbar quoting the code for 5000 ms. Mode 4 only logs the code
     * at level 2. Every other mode only parses it, so a non-numeric code throws
     * NumberFormatException there.
     */
    public final void handleErrorCode(String code) {
        SnackbarBuilder builder;
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 3) {
                if (mode != 4) {
                    Integer.valueOf(code).intValue();
                    return;
                } else {
                    int logLevel = 2;
                    AppLog.log(logLevel, code);
                    return;
                }
            } else {
                Integer.parseInt(code);
                return;
            }
        } else {
            int code8 = 8;
            int codeVal = Integer.valueOf(code).intValue();
            int code9 = 9;
            // owner comes from the base class and must be the HomeFragment given to the fragment
            // constructor; any other object makes the casts below throw.
            Object ownerObj = owner;

            if (codeVal == code8) {
                ((HomeFragment) ownerObj).showServerBusyDialog();
                return;
            } else if (codeVal == code9) {
                ((HomeFragment) ownerObj).showOldVersionDialog();
                return;
            } else {
                HomeFragment fragment = (HomeFragment) ownerObj;
                FragmentActivity activity = fragment.getActivity();
                builder = SnackbarBuilder.create(activity);
                builder.setTitle("ERROR");
                String msg = "Error: " + code + " Please contact support@service.example";
                builder.setMessage(msg);
                builder.clearActions();
                long duration = 5000L;
                builder.setDuration(duration);
                builder.setAnimated();
                int color = R.color.red;
                builder.setBackgroundColor(color);
                builder.show();
                return;
            }
        }
    }

    /**
     * In mode 0, nothing happens unless the HomeFragment is visible. Then answer 21 shows a
     * captcha, 22 starts a check request and shows a ban dialog, 19 records a balance and opens
     * ClaimAdFragment, and 30 shows the server's message. Mode 3 clears needupdfiretoken when the
     * answer is 52 and the returned token equals the stored firetoken. Other modes store a new rid
     * when the answer is 48. A key missing for getString throws JSONException to the caller.
     */
    public final void handleResponse(org.json.JSONObject response) throws org.json.JSONException {
        HomeFragment parent;
        PreferencesStore prefs;
        String token;
        org.json.JSONObject errorHandler;
        FragmentActivity activity;
        int replyCode;
        androidx.fragment.app.FragmentManager supFragManager;
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 3) {
                // valueOf throws NumberFormatException for a non-numeric answer, and as an
                // unchecked exception it escapes this method.
                boolean success = Integer.valueOf(response.getString("answer")).intValue() == 48;
                if (success) {
                    String newRid = response.getString("rid");
                    prefs = PreferencesStore.getInstance();
                    // This stored rid is what the report, token and rewarded-ad requests later
                    // read from preferences.
                    prefs.putString2("rid", newRid);
                }
            } else {
                replyCode = Integer.parseInt(response.getString("answer"));
                int responseCode = 52;
                if (replyCode == responseCode) {
                    prefs = PreferencesStore.getInstance();
                    String token1 = response.getString("token");
                    token = prefs.getString("firetoken", "");
                    // The flag is cleared only when the server echoes back the token that is
                    // stored now; if the tokens differ, the flag is left as it was.
                    if (token.equals(token1)) {
                        prefs.putInt2(0, "needupdfiretoken");
                    }
                }
            }
        } else {
            parent = (HomeFragment) owner;
            if (parent.isVisible()) {
                errorHandler = response;
                replyCode = Integer.valueOf(errorHandler.getString("answer")).intValue();
                // Answer 16 skips the whole chain, as does any code not tested below.
                boolean specialReply = 16 == replyCode;
                if (!specialReply) {
                    specialReply = 21 == replyCode;
                    if (specialReply) {
                        // The fields go to showCaptcha in key order captcha, data, equation, type;
                        // follow the keys rather than the local names.
                        String question = errorHandler.getString("captcha");
                        String correctAnswer = errorHandler.getString("data");
                        String message = errorHandler.getString("equation");
                        String dialogTitle = errorHandler.getString("type");

                        parent.showCaptcha(question, correctAnswer, message, dialogTitle);
                    } else {
                        specialReply = 22 == replyCode;
                        if (specialReply) {
                            String retryStr = errorHandler.getString("banned");
                            // The value is parsed before the check request and the dialog, so a
                            // non-numeric value throws before either happens. It is then turned
                            // back into text, so "007" shows as "7".
                            int retryMs = Integer.valueOf(retryStr).intValue();

                            HomeResponseHandler ownerManager = new HomeResponseHandler(parent);
                            ownerManager.sendCheckRequest(1);

                            activity = parent.getActivity();
                            ThemedContext themeContext = new ThemedContext(activity, R.style.CustomAlertDialog);
                            AlertBuilder alertBuilder = new AlertBuilder(themeContext);

                            alertBuilder.setTitle(R.string.captcha_ban_title);
                            String retryTime = parent.getString(R.string.captcha_ban_message_time);
                            // The resource string is used as a format pattern and must hold one %s
                            // placeholder, because the number is passed as a String.
                            retryTime = String.format(retryTime, String.valueOf(retryMs));
                            alertBuilder.setMessage(retryTime);

                            DismissClickListener clickListener = new DismissClickListener(10);
                            alertBuilder.setPositiveButton("OK", clickListener);
                            alertBuilder.show();
                        } else {
                            specialReply = 19 == replyCode;
                            if (specialReply) {
                                String newBalanceStr = errorHandler.getString("balance");
                                long newBalance = Long.parseLong(newBalanceStr);
                                // The balance from the reply is stored in lastTimestamp, and that
                                // same field is then read for the header and for the fragment's
                                // arguments.
                                parent.lastTimestamp = newBalance;
                                String amountWon = errorHandler.getString("a1");

                                String transf = errorHandler.optString("to_main_balance", "0");
                                int transfInt = Integer.parseInt(transf);
                                // The key defaults to "0", so when it is missing the flag is
                                // false; only a value that parses to 1 gives true, and a
                                // non-numeric value throws.
                                final boolean transfer = transfInt == 1;

                                String coin1 = errorHandler.getString("extraPercent");
                                parent.boostPercent = coin1;
                                // c_extraPercent is optional and defaults to empty, unlike
                                // extraPercent, whose absence throws.
                                String coin2 = errorHandler.optString("c_extraPercent", "");
                                parent.crossedBoostPercent = coin2;

                                long balance = parent.lastTimestamp;
                                parent.headerView.setHeaderBalance(balance);

                                activity = parent.getActivity();
                                supFragManager = activity.getSupportFragmentManager();
                                Fragment fm = new ClaimAdFragment();
                                android.os.Bundle args = new android.os.Bundle();
                                args.putString("amountWon", amountWon);
                                args.putLong("balance", parent.lastTimestamp);
                                args.putBoolean("to_main_balance", transfer);

                                String showAdKey = "showad";
                                boolean showAd = errorHandler.has(showAdKey);
                                // The loop runs at most once, so it acts as an if: showad is set
                                // to true whenever the key exists, whatever its value.
                                while (showAd) {
                                    args.putBoolean("showad", true);
                                    break;
                                }

                                fm.setArguments(args);
                                androidx.fragment.app.BackStackRecord supFragment = new androidx.fragment.app.BackStackRecord(supFragManager);

                                supFragment.i(R.id.frame_layout, fm, null);
                                supFragment.e(false);
                            } else {
                                specialReply = 30 == replyCode;
                                if (specialReply) {
                                    String msg = errorHandler.getString("message");
                                    activity = parent.getActivity();
                                    TextUtilsCompat.showInfoDialog(activity, msg);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends id and token in the query unencoded, with the stored rid and a secret from
     * MainActivity.getSecret(0, id, 293, 33). Success goes to router code 23. retryCount does not
     * appear in the URL and is passed only to the error listener, together with the same id and
     * token.
     */
    public final void registerToken(int retryCount, String id, String token) {
        PreferencesStore prefs = PreferencesStore.getInstance();
        String rid = prefs.getString("rid", "");
        int level = 33;
        int version = 293;
        String secret = MainActivity.getSecret(0, id, version, level);
        String basePath = String.format(Locale.US, "/registertoken?rid=%s&id=%s&token=%s&sec=%s&v=%s", rid, id, token, secret, version);

        String hash = MainActivity.getHash(basePath);
        String url = AppLog.join(new StringBuilder(), basePath, "&h=", hash);

        int method = 0;
        ServerApi self = this;
        app.ui.CallbackRouter successListener = new app.ui.CallbackRouter(self, 23);
        com.applovin.exoplayer2.a.RegisterTokenErrorListener errorListener = new com.applovin.exoplayer2.a.RegisterTokenErrorListener(self, id, token, retryCount);

        BaseRequest request = new BaseRequest(method, url, successListener, errorListener);
        int ms = 60000;
        int retryCountInt = 0;
        request.retryPolicy = new RetryPolicy(ms, retryCountInt);

        App app = App.instance;
        app.getRequestQueue().add(request);
    }

    /**
     * Unlike the other requests, this one sends no stored rid, only id and a secret built with 34.
     * The error listener is given id, retryCount and 2.
     */
    public final void updRid(int retryCount, String id) {
        int version = 293;
        int level = 34;
        String secret = MainActivity.getSecret(0, id, version, level);
        String basePath = String.format(Locale.US, "/updrid?id=%s&sec=%s&v=%s", id, secret, version);
        String hash = MainActivity.getHash(basePath);
        String url = AppLog.join(new StringBuilder(), basePath, "&h=", hash);

        int method = 0;
        ServerApi self = this;
        app.ui.CallbackRouter successListener = new app.ui.CallbackRouter(self, 27);
        com.applovin.exoplayer2.a.ResendErrorListener errorListener = new com.applovin.exoplayer2.a.ResendErrorListener(self, id, retryCount, 2);

        BaseRequest request = new BaseRequest(method, url, successListener, errorListener);
        int ms = 60000;
        int retryCountInt = 0;
        request.retryPolicy = new RetryPolicy(ms, retryCountInt);

        App app = App.instance;
        app.getRequestQueue().add(request);
    }

    public final void updateRewardedAd(String message, int status) {
        // message must not be null, since isEmpty would throw on it. An empty message is still
        // sent, as msg= with nothing after it.
        if (!message.isEmpty()) {
            try {
                String charsetName = StandardCharsets.UTF_8.name();
                String encodedMessage = URLEncoder.encode(message, charsetName);
                message = encodedMessage;
            } catch (UnsupportedEncodingException e) {
            }
        }

        PreferencesStore prefs = PreferencesStore.getInstance();
        String rid = prefs.getString("rid", "");
        // id is read from preferences here, whereas registerToken and updRid take it as a
        // parameter.
        String id = prefs.getString("id", "");

        int adType = 28;
        int version = 293;
        // adType is used only for the secret; the query's type parameter is the separate constant
        // 0.
        String secret = MainActivity.getSecret(0, id, version, adType);

        int adTypeVal = 0;
        String basePath = String.format(Locale.US, "/updrewardedad?rid=%s&id=%s&sec=%s&status=%s&type=%s&msg=%s&v=%s", rid, id, secret, status, adTypeVal, message, version);

        String hash = MainActivity.getHash(basePath);
        String url = AppLog.join(new StringBuilder(), basePath, "&h=", hash);

        int method = 0;
        ServerApi self = this;
        app.ui.CallbackRouter successListener = new app.ui.CallbackRouter(self, 26);
        // The error listener receives the message after encoding, together with the status.
        RetryCallback errorListener = new RetryCallback(self, 0, status, message, 2);

        BaseRequest request = new BaseRequest(method, url, successListener, errorListener);
        int ms = 60000;
        int retryCountInt = 0;
        request.retryPolicy = new RetryPolicy(ms, retryCountInt);

        App app = App.instance;
        app.getRequestQueue().add(request);
    }

    /**
     * Mode 0 is the only mode whose handlers use owner and cast it to HomeFragment, and this
     * constructor sets the two together.
     */
    public ServerApi(HomeFragment fragment) {
        super(fragment);
        this.mode = 0;
    }
}

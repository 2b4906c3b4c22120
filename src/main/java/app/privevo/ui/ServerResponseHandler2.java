/*
 * Handles server replies for the welcome screen. Mode 0 treats replies as registration answers,
 * and any other mode treats them as login answers. Each reply's numeric "answer" picks a step. For
 * example, 68 requests a Play Integrity token whose result comes back through sendRegister.
 * Success answers save rid and id in PreferencesStore and WelcomeActivity before showing the
 * logged-in screen. Errors and failures are reported where the code does so, and the user is sent
 * back to the welcome screen with a banner.
 */
package app.privevo.ui;

import android.widget.Toast;

import app.api.LoginListener;
import app.api.ServerApi;
import net.RequestError;
import app.util.BitmapUtils;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.MessagingService;
import com.dorvefen.privevo.WelcomeActivity;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerResponseHandler2 implements LoginListener {
    /**
     * 0 means registration, and any other value means login.
     */
    public final int mode;
    public final WelcomeActivity activity;

    public ServerResponseHandler2(WelcomeActivity welcomeActivity, int i) {
        this.mode = i;
        this.activity = welcomeActivity;
    }

    @Override // app.api.LoginListener
    public final void onError2(RequestError error) {
        int i = this.mode;
        WelcomeActivity welcomeActivity = this.activity;
        switch (i) {
            case 0:
                if (error != null) {
                    new ServerApi(2);
                    ServerApi.sendErrorReport(error.getMessage());
                }
                welcomeActivity.showWelcome();
                WelcomeActivity.showErrorBanner(welcomeActivity, "ERROR", BitmapUtils.describeError(welcomeActivity, error));
                return;
            default:
                new ServerApi(2);
                ServerApi.sendErrorReport(error.getMessage());
                welcomeActivity.showWelcome();
                WelcomeActivity.showErrorBanner(welcomeActivity, "ERROR", BitmapUtils.describeError(welcomeActivity, error));
                return;
        }
    }

    @Override // app.api.LoginListener
    public final void onFailure2(String str) {
        String errorReport;
        int i = this.mode;
        WelcomeActivity welcomeActivity = this.activity;
        switch (i) {
            case 0:
                welcomeActivity.showWelcome();
                errorReport = "Error: " + str + " Please contact support@faucet.example";
                WelcomeActivity.showErrorBanner(welcomeActivity, "ERROR", errorReport);
                break;
            default:
                welcomeActivity.showWelcome();
                if (Integer.parseInt(str) == 12) {
                    WelcomeActivity.showErrorBanner(welcomeActivity, "ERROR", "Invalid email.");
                    break;
                } else {
                    errorReport = "Error: " + str + " Please contact support@faucet.example";
                    WelcomeActivity.showErrorBanner(welcomeActivity, "ERROR", errorReport);
                }
                return;
        }
    }

    @Override // app.api.LoginListener
    public final void onResponse(JSONObject response) throws JSONException {
        int i = this.mode;
        WelcomeActivity welcomeActivity = this.activity;
        switch (i) {
            case 0:
                // registration answers
                try {
                    // The answer arrives as a string and is parsed, so a non-numeric value throws
                    // NumberFormatException, which the JSONException catch below does not handle.
                    int answer = Integer.parseInt(response.getString("answer"));
                    if (answer == 68) {
                        // Two separate callback objects hold the same response, one for success
                        // and one for failure, so either can later read its key and nonce.
                        IntegrityClient.requestToken(welcomeActivity, response.getString("nonce"), new IntegrityCallback(this, response), new IntegrityCallback(this, response));
                    } else if (answer == 69) {
                        // 69 sends the register call again with the key, code 69, and empty nonce
                        // and token.
                        welcomeActivity.sendRegister(response.getString("key"), 69, "", "");
                    } else if (answer == 2) {
                        // 2 is a plain registration. The startup task runs only when "appsflyer"
                        // is present and parses to 1, and the email is stored only if the reply
                        // has one.
                        String rid = response.getString("rid");
                        String id = response.getString("id");
                        PreferencesStore store = PreferencesStore.getInstance();
                        store.putString2("rid", rid);
                        store.putString2("id", id);
                        if (response.has("appsflyer") && Integer.parseInt(response.getString("appsflyer")) == 1) {
                            PreferencesStore.getInstance().putBoolean("appsflyer", true);
                            App.instance.startupTask.start(welcomeActivity);
                        }
                        if (response.has("email")) {
                            store.putString2("email", response.getString("email"));
                        }
                        welcomeActivity.saveIds(rid, id);
                        welcomeActivity.showLoggedIn();
                        MessagingService.updateToken();
                    } else if (answer == 42) {
                        // 42 saves the ids like answer 2 and also marks the referral as
                        // registered; putInt takes the value first and the key second.
                        String rid = response.getString("rid");
                        String id = response.getString("id");
                        PreferencesStore store = PreferencesStore.getInstance();
                        store.putString2("rid", rid);
                        store.putString2("id", id);
                        store.putInt(1, "refregistered");
                        welcomeActivity.saveIds(rid, id);
                        if (response.has("reward_bonus")) {
                            long bonus = Long.parseLong(response.getString("reward_bonus"));
                            // The bonus is read as a long and formatted with Locale.US, so "500"
                            // gives "…get 500 nautri…" with ASCII digits.
                            String message = String.format(Locale.US, "Referrer registered.\n\nFor using the ref link you have a chance to get %d nautri, which will be available in Rewarding Faucet. Complete all tutorial tasks within 7 days to receive your bonus!", Long.valueOf(bonus));
                            AlertDialogBuilder dialog = new AlertDialogBuilder(welcomeActivity);
                            dialog.setMessage(message);
                            dialog.show();
                        }
                        welcomeActivity.showLoggedIn();
                        MessagingService.updateToken();
                    } else if (answer == 43) {
                        // 43 only marks the referral and may show the bonus; it stores no ids.
                        PreferencesStore.getInstance().putInt(1, "refregistered");
                        if (response.has("reward_bonus")) {
                            long bonus = Long.parseLong(response.getString("reward_bonus"));
                            String message = String.format(Locale.US, "Referrer registered.\n\nFor using the ref link you have a chance to get %d nautri, which will be available in Rewarding Faucet. Complete all tutorial tasks within 7 days to receive your bonus!", Long.valueOf(bonus));
                            AlertDialogBuilder dialog = new AlertDialogBuilder(welcomeActivity);
                            dialog.setMessage(message);
                            dialog.show();
                        }
                        welcomeActivity.showLoggedIn();
                    } else if (answer == 41) {
                        welcomeActivity.showLoggedIn();
                    } else if (answer == 30) {
                        welcomeActivity.showWelcome();
                        WelcomeActivity.showErrorBanner(welcomeActivity, "Information", response.getString("message"));
                    }
                } catch (JSONException e) {
                    // Any missing key in the branches above ends here: it is reported and the user
                    // goes back to welcome.
                    new ServerApi(2);
                    ServerApi.sendErrorReport(e.getMessage());
                    welcomeActivity.showWelcome();
                    WelcomeActivity.showErrorBanner(welcomeActivity, "ERROR", "Error: Please contact support@faucet.example");
                }
                return;
            default:
                // login answers
                int answer = Integer.parseInt(response.getString("answer"));
                if (answer == 3) {
                    welcomeActivity.showCodeEntry();
                } else if (answer == 6) {
                    welcomeActivity.showCodeEntry();
                    Toast.makeText(welcomeActivity, "Invalid verification code.", Toast.LENGTH_SHORT).show();
                } else if (answer == 30) {
                    welcomeActivity.showEmailEntry();
                    WelcomeActivity.showErrorBanner(welcomeActivity, "Information", response.getString("message"));
                } else if (answer == 68) {
                    // Login uses IntegrityCallback2 in place of IntegrityCallback for the token
                    // result.
                    IntegrityClient.requestToken(welcomeActivity, response.getString("nonce"), new IntegrityCallback2(this, response), new IntegrityCallback2(this, response));
                } else if (answer == 59) {
                    welcomeActivity.showWelcome();
                    WelcomeActivity.showErrorBanner(welcomeActivity, "ERROR", "There is no account associated with this e-mail.");
                } else if (answer == 60) {
                    String rid = response.getString("rid");
                    String id = response.getString("id");
                    String email = response.getString("email");
                    int verified = response.getInt("verified");
                    PreferencesStore store = PreferencesStore.getInstance();
                    store.putString2("rid", rid);
                    store.putString2("id", id);
                    store.putString2("email", email);
                    // Only 1 or 2 is stored; any other value leaves the stored "verified"
                    // unchanged.
                    if (verified == 1 || verified == 2) {
                        store.putInt(verified, "verified");
                    }
                    // A successful login always marks the referral as registered, whatever the
                    // account state.
                    store.putInt(1, "refregistered");
                    welcomeActivity.saveIds(rid, id);
                    welcomeActivity.showLoggedIn();
                }
                return;
        }
    }
}

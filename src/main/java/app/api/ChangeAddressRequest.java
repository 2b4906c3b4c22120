/*
 * Sends a new wallet address for one coin to the server and shows the outcome on the owning
 * ChangeAddressActivity. submitAddress starts a background task once, then re-runs itself through
 * `handler` until `waiting` is false. After that it builds a signed /setaddress GET URL from
 * stored ids, a hashed Android ID, `gaid` and the trimmed address, and adds the request to the
 * app's queue. handleAnswer and showError turn a reply or an error code into a result intent, a
 * toast or a snackbar.
 */
package app.api;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.dorvefen.privevo.App;
import com.dorvefen.privevo.ChangeAddressActivity;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;

import app.base.TextUtilsCompat;
import app.compat.SnackbarBuilder;
import app.giftcard.UiTaskRunnable;
import net.RetryPolicy;
import logging.AppLog;
import requests.BaseRequest;
import app.privevo.ui.PreferencesStore;
import app.ui.CallbackRouter;
import app.util.BitmapUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ChangeAddressRequest extends TextUtilsCompat {
    public final ChangeAddressActivity activity;
    /**
     * Sent as the gaid query parameter, and left empty unless something sets it before the URL is
     * built.
     */
    public String gaid = "";
    public final Handler handler = new Handler();
    /**
     * Lets only the first submitAddress call start the background task; the polling re-calls skip
     * it, and nothing here resets it.
     */
    public boolean submitted = false;
    public volatile boolean waiting = true;

    public ChangeAddressRequest(ChangeAddressActivity changeAddressActivity) {
        super(3);
        this.activity = changeAddressActivity;
    }

    /**
     * Always restores the wallet view first. Code "3" shows the invalid-address toast. Any other
     * number, or a string whose parse throws (for example "abc"), shows "Error " followed by the
     * string.
     */
    public final void showError(String str) {
        ChangeAddressActivity changeAddressActivity = this.activity;
        changeAddressActivity.showWalletView();
        try {
            if (Integer.parseInt(str) == 3) {
                Toast.makeText(changeAddressActivity, "You entered an invalid address, please correct the address and try again.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(changeAddressActivity, "Error ".concat(str), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception unused) {
            Toast.makeText(changeAddressActivity, "Error ".concat(str), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A missing key throws JSONException, while a non-numeric answer throws NumberFormatException
     * out of this method. Answer 11 returns the result, 29 rejects the address, 30 shows the
     * server message, and any other answer toasts "Unknown answer".
     */
    public final void handleAnswer(JSONObject jSONObject) throws JSONException {
        int parseInt = Integer.parseInt(jSONObject.getString("answer"));
        ChangeAddressActivity changeAddressActivity = this.activity;
        if (parseInt != 11) {
            if (parseInt != 29) {
                if (parseInt != 30) {
                    changeAddressActivity.showWalletView();
                    Toast.makeText(changeAddressActivity, "Unknown answer", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    changeAddressActivity.showWalletView();
                    String string = jSONObject.getString("message");
                    SnackbarBuilder snackbar = SnackbarBuilder.create(changeAddressActivity);
                    snackbar.setTitle("Information");
                    snackbar.setText(string);
                    snackbar.enableSwipeToDismiss();
                    snackbar.setDuration(7000L);
                    snackbar.enableVibration();
                    snackbar.setBackgroundColorRes(R.color.red);
                    snackbar.show();
                    return;
                }
            }
            // Reached only for answer 29. The input is cleared, so the rejected address is not
            // sent again unchanged.
            changeAddressActivity.showWalletView();
            changeAddressActivity.walletInput.getText().clear();
            Toast.makeText(changeAddressActivity, "This wallet address is linked to another account, please use a different address.", Toast.LENGTH_LONG).show();
            return;
        }
        // Answer 11: the coin id and address come from the reply rather than from the request, and
        // are returned with RESULT_OK (-1) before the activity finishes.
        Toast.makeText(changeAddressActivity, "Your wallet address has been updated.", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("coin.id", Integer.parseInt(jSONObject.getString("coinid")));
        intent.putExtra("coin.address", jSONObject.getString("address"));
        changeAddressActivity.setResult(-1, intent);
        changeAddressActivity.finish();
    }

    /**
     * i10 is the coin id and str is the address, which is trimmed before use. i is only passed on
     * to the error listener.
     */
    public final void submitAddress(int i, int i10, String str) {
        if (!this.submitted) {
            this.submitted = true;
            this.waiting = true;
            AsyncTask.execute(new UiTaskRunnable(this, 9));
        }
        // Poll every second until the background task clears the waiting flag
        if (this.waiting) {
            // The lambda keeps the same three arguments, so every poll resumes the same
            // submission.
            this.handler.postDelayed(() -> submitAddress(i, i10, str), 1000L);
            return;
        }
        // The raw Android ID is hashed before it goes into the query as `a`.
        String androidId = BitmapUtils.hash(Settings.Secure.getString(this.activity.getContentResolver(), "android_id"));
        PreferencesStore instance = PreferencesStore.getInstance();
        String string = instance.getString("rid", "");
        String string2 = instance.getString("id", "");
        String trim = str.trim();
        // Locale.US keeps the %d coin id in ASCII digits whatever the device locale is.
        String format = String.format(Locale.US, "/setaddress?rid=%s&id=%s&a=%s&gaid=%s&coinId=%d&address=%s&sec=%s&v=%s", string, string2, androidId, this.gaid, Integer.valueOf(i10), trim, MainActivity.getSecret(0, string2, 293, 10), 293);
        // The hash covers the whole path and query built so far, so `h` must be appended last and
        // is not part of what is hashed.
        String hash = MainActivity.getHash(format);
        String url = AppLog.concat(new StringBuilder(), format, "&h=", hash);
        BaseRequest request = new BaseRequest(0, url, new CallbackRouter(this, 24), new RetryErrorListener(this, i, i10, trim, 1));
        request.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(request);
    }
}

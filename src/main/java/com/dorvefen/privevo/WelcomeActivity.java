/*
 * Runs the welcome and sign-in flow: the activity swaps between a progress view and several
 * panels, records the visible one in state, and routes button taps to numbered listeners that call
 * back into its methods. Email sign-in goes through requestVerification (the email first, then the
 * confirmation code). Nano-address sign-in and resumed sessions go through sendLogin to /login,
 * and new accounts go through sendRegister to /register. Each request carries the same device
 * fields, including the advertising ID that onCreate fetches on a background thread. A result with
 * request code 655 either registers an account or restores the rid and id that saveIds wrote to
 * the .id file, and then opens MainActivity.
 */
package com.dorvefen.privevo;

import app.api.ApiRequest;
import app.api.LoginRequest;
import app.callback.CallbackRouter;
import app.compat.SnackbarBuilder;
import app.dispatch.OptionsHost;
import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.LongClickAction;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ServerResponseHandler2;
import app.privevo.ui.WelcomeClickListener;
import app.privevo.ui.WelcomeMenuClickListener;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.NanoLoginListener;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.impl.a.a.IndexedClickListener;
import com.dorvefen.privevo.views.CustomEditText;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.util.BitmapUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Locale;

public class WelcomeActivity extends OptionsHost {
    /**
     * Separator placed between the key=value pairs of every query string built here.
     */
    private static final String strAnd = "&";
    /**
     * Tracks which panel is showing: -1 before any, 0 progress, 1 welcome, 2 email entry, 3 code
     * entry, 4 login options, 6 logged in. requestVerification and onBackPressed branch on it, so
     * every show method must keep setting it along with the visibilities.
     */
    public int state = -1;
    /**
     * Sent as the key field of the register request whenever onActivityResult falls back to
     * sendRegister.
     */
    public final String key = "";
    public static final int defaultCode = 0;
    /**
     * Written by the background advertising-ID lookup and read on the main thread, hence volatile.
     * Requests built before the lookup finishes, or after it fails, carry the initial value.
     */
    public volatile String gaid = "";
    /**
     * Here pendingResume is only written: it is set when a pause happens while resumeRequested is
     * true, and cleared on resume.
     */
    public boolean pendingResume = false;
    public boolean resumeRequested = false;
    /**
     * onResume passes these as the nano and token arguments of sendLogin.
     */
    public String account, token;
    /**
     * Trimmed email captured in state 2. It is reused when the confirmation code is submitted in
     * state 3 and for action 68.
     */
    public String email;

    public View progressBar;
    public ConstraintLayout enterEmailLayout, customEditTextLayout, loginLayout, loginOptionsLayout, loggedInLayout;
    public LinearLayout nanoAddressLayout1, nanoAddressLayout2;
    public EditText walletEditText, nanoAddressEditText;
    public TextView verifyTextView;
    public CustomEditText customEditText;
    /**
     * Comes from the recreate_acc intent extra. When true, a 655 result registers a new account
     * instead of restoring the saved .id file.
     */
    public boolean recreateAccount = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        boolean gApiAvailable = App.isGooglePlayServicesAvailable(this);

        if (gApiAvailable) {
            Log.d("GOOGLEPLAYSERVICES", "available");
                // The advertising-ID call blocks, so it runs on AsyncTask's background executor.
                // On any of the three caught failures, gaid keeps its earlier value.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        AdvertisingIdClient.Info adInfo = null;
                        try {
                            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                            gaid = adInfo.getId();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                        } catch (GooglePlayServicesRepairableException e) {
                            e.printStackTrace();
                        }
                    }
                });

        }
        else {
            Log.d("GOOGLEPLAYSERVICES", "not available");
        }
        Intent intent = getIntent();
        if (intent != null) {
            // The extra is read only when present, so an intent without it leaves recreateAccount
            // false.
            if (intent.hasExtra("recreate_acc")) {
                recreateAccount = intent.getBooleanExtra("recreate_acc", false);
            }
        }

        progressBar = findViewById(R.id.progress_bar);
        enterEmailLayout = findViewById(R.id.layout_enter_email);
        loginOptionsLayout = findViewById(R.id.layout_login_options);
        loginLayout = findViewById(R.id.layout_login);
        nanoAddressLayout1 = findViewById(R.id.layout_login_with_nano_address1);
        nanoAddressLayout2 = findViewById(R.id.layout_login_with_nano_address2);
        loggedInLayout = findViewById(R.id.layout_loggged_in);
        walletEditText = findViewById(R.id.edit_text_wallet);
        nanoAddressEditText = findViewById(R.id.edit_text_nano_address);
        verifyTextView = findViewById(R.id.textView_verify);

        View.OnLongClickListener onLongClickListener = new LongClickAction(this, 1);

        findViewById(R.id.imageView8).setOnLongClickListener(onLongClickListener);

        View nanoAddressView = findViewById(R.id.nano_address);
        View.OnClickListener onClickListener = new IndexedClickListener(nanoAddressView, 12);
        nanoAddressView.setOnClickListener(onClickListener);

        // Each panel button gets a WelcomeMenuClickListener with its own index from 0 to 8, and
        // that listener uses the index to decide what the tap does.
        findViewById(R.id.button_new_user).setOnClickListener(new WelcomeMenuClickListener(this, 1));
        findViewById(R.id.button_existing_user).setOnClickListener(new WelcomeMenuClickListener(this, 2));

        findViewById(R.id.button_login).setOnClickListener(new WelcomeMenuClickListener(this, 3));
        findViewById(R.id.button_login_with_email).setOnClickListener(new WelcomeMenuClickListener(this, 4));
        findViewById(R.id.button_login_with_nano_address).setOnClickListener(new WelcomeMenuClickListener(this, 5));

        findViewById(R.id.button_next).setOnClickListener(new WelcomeMenuClickListener(this, 6));
        findViewById(R.id.button_cancel).setOnClickListener(new WelcomeMenuClickListener(this, 7));
        findViewById(R.id.button_back).setOnClickListener(new WelcomeMenuClickListener(this, 8));

        findViewById(R.id.button_home_screen).setOnClickListener(new WelcomeMenuClickListener(this, 0));

        customEditTextLayout = findViewById(R.id.custom_edittext);
        // The code input is a CustomEditText nested in the custom_edittext layout. bindViews hands
        // it that container, and code edits are reported through a CallbackRouter with index 13.
        customEditText = customEditTextLayout.findViewById(R.id.edittext);
        customEditText.bindViews(findViewById(R.id.custom_edittext));
        customEditText.setOnCodeChangedListener(new CallbackRouter(13));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (resumeRequested) pendingResume = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While resumeRequested stays true, every resume re-sends a login with action 4. It uses
        // the stored account and token, and empty key, nonce and result.
        if (resumeRequested) {
            pendingResume = false;
            sendLogin(4, account, token, "", "", "");
        }
    }

    /**
     * Writes rid and id as two lines to .id, replacing any earlier file. onActivityResult reads
     * those two lines back, so the directory choice here must stay identical to the one there.
     * Errors are only printed, which can leave the file absent or partial.
     */
    public final void saveIds(String rid, String id) {
        try {
            File file;
            // Uses the app's external files directory when storage is mounted, and internal
            // storage otherwise.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                file = new File(getExternalFilesDir(null), ".id");
            } else {
                file = new File(getFilesDir(), ".id");
            }

            BufferedWriter br = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
            br.write(rid);
            br.newLine();
            br.write(id);
            br.newLine();
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void showErrorBanner(WelcomeActivity activity, String title, String message) {
        // Builds a red, swipe-dismissable banner with a progress indicator that stays for 7000 ms.
        SnackbarBuilder banner = SnackbarBuilder.create(activity);
        banner.setTitle(title);
        banner.setMessage(message);
        banner.enableSwipeToDismiss();
        banner.setDuration(7000L);
        banner.enableProgress();
        banner.setBackgroundColorRes(R.color.red);
        banner.show();
    }

    // Scales a row-major buffer of the given width up 2x in both directions.
    public static byte[] duplicateBytes(int width, byte[] source) {
        // Each byte fills a 2x2 block. For example, with width 2 and source [a,b,c,d] the result
        // has 16 bytes: a goes to 0,1,4,5, b to 2,3,6,7, c to 8,9,12,13 and d to 10,11,14,15. The
        // source length must be a whole number of rows, or the last row's lower writes run past
        // the end of the array.
        byte[] result = new byte[(source.length * 4)];
        int offset = 0;
        for (int index = 0; index < source.length; index++) {
            // At each new source row, offset jumps to index*4, which is 4*width times the row
            // number. This skips the output row already filled by the previous row's lower copies.
            if (index > 0 && index % width == 0) {
                offset = index * 4;
            }
            result[offset] = source[index];
            result[offset + 1] = source[index];
            result[(width * 2) + offset] = source[index];
            result[(width * 2) + offset + 1] = source[index];
            offset += 2;
        }
        return result;
    }

    /**
     * Depending on state, it either asks the server to send an email code (mode 0) or submits that
     * code (mode 1). Outside states 2 and 3 it sends action 68, and only that case reads the
     * action argument. Replies go to ServerResponseHandler2 with index 1.
     */
    public final void requestVerification(int action, String nonce, String result) {
        String hash = Settings.Secure.getString(getContentResolver(), "android_id");
        int screenSize = BitmapUtils.getScreenSize(this);
        String screenCode = BitmapUtils.getScreenCode(this);
        // Only a hashed form of the Android ID is sent, as parameter a.
        hash = BitmapUtils.hash(hash);
        String gaid = this.gaid;
        // The lang parameter carries the country code, for example US for en_US, not the language.
        String language = Locale.getDefault().getCountry();
        String psid = BitmapUtils.getPsid();
        String device = BitmapUtils.getDeviceModel();
        String upVersion = BitmapUtils.getUpVersion();
        String query = "&a=" + hash + strAnd + "gaid=" + gaid + strAnd + "lang=" + language + strAnd + "psid=" + psid + strAnd + "b=" + device + strAnd + "nonce=" + nonce + strAnd + "result=" + result + strAnd + "ss=" + screenSize + strAnd + "sc=" + screenCode + strAnd + "goo=" + App.isGooglePlayServicesAvailable(this) + strAnd + "up=" + upVersion;
        LoginRequest api = new LoginRequest(query, new ServerResponseHandler2(this,1));
        if (state == 2) {
            email = walletEditText.getText().toString().trim();
            // An empty email shows a toast and sends nothing. The progress view appears only after
            // the email passes this check.
            if (email.isEmpty()) {
                Toast.makeText(this, "Please enter your email address.", Toast.LENGTH_SHORT).show();
                return;
            }
            showProgress();
            api.requestLogin(0, email,  "");
        } else if (state == 3) {
            // The code is submitted only when customEditText.ignoreFocus is true. Otherwise the
            // user gets a toast and stays on the code panel.
            if (!customEditText.ignoreFocus) {
                Toast.makeText(this, "Please enter the confirmation code sent to your email address.", Toast.LENGTH_SHORT).show();
            } else {
                showProgress();
                api.requestLogin(1, email, customEditText.getCode());
            }
        } else if (action == 68) {
            api.requestLogin(action, email, "");
        }
    }

    /**
     * Action 2 reads and validates the typed Nano address, then replaces the nano and token
     * arguments with the address body and the saved ntoken preference. Every other action uses the
     * arguments as given. The reply goes to NanoLoginListener together with the action, key, nano
     * and token used here.
     */
    public final void sendLogin(int action, String nano, String token, String key, String nonce, String result) {
        String query;

        if (action == 2) {
            String nanoAddress = nanoAddressEditText.getText().toString().trim();
            // Accepts a nano_ or xrb_ prefix, then 1 or 3, then 59 characters from a 32-symbol
            // alphabet that leaves out 0, 2, l and v. Invalid input shows a toast and returns
            // before the progress view, so the current panel stays.
            if (!nanoAddress.matches("^(nano|xrb)_[13]{1}[13456789abcdefghijkmnopqrstuwxyz]{59}$")) {
                String toastText = nanoAddress.isEmpty() ? "Please enter your Nano address." : "Invalid Nano account. Nano address starts with prefix 'nano_' or 'xrb_'.";
                Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
                return;
            }
            // Drops everything through the first underscore, so nano_ and xrb_ forms of the same
            // account yield the same 60-character body.
            nano = nanoAddress.substring(nanoAddress.indexOf("_") + 1);
            showProgress();
            token = PreferencesStore.getInstance().getString("ntoken", "");
        }

        // The query starts as nano=…&email=&code=&token=…&action=…, with email and code always
        // empty on this path.
        query = "nano=" + nano + strAnd;
        query += "email=" + strAnd;
        query += "code=" + strAnd;

        query += "token=" + token + strAnd;

        query += "action=" + action;

        final String hash = Settings.Secure.getString(getContentResolver(), "android_id");
        final int screenSize = BitmapUtils.getScreenSize(this);
        String screenCode = BitmapUtils.getScreenCode(this);
        String spHash = hash;
        spHash = BitmapUtils.hash(spHash);
        String language = Locale.getDefault().getCountry();
        String gaid = this.gaid;
        String psid = BitmapUtils.getPsid();
        String device = BitmapUtils.getDeviceModel();
        String upVersion = BitmapUtils.getUpVersion();
        // Appends the same device fields as requestVerification, plus key.
        query += "&a=" + spHash + strAnd + "gaid=" + gaid + strAnd + "lang=" + language + strAnd + "psid=" + psid + strAnd + "b=" + device + strAnd + "key=" + key + strAnd + "nonce=" + nonce + strAnd + "result=" + result + strAnd + "ss=" + screenSize + strAnd + "sc=" + screenCode + strAnd + "goo=" + App.isGooglePlayServicesAvailable(this) + strAnd + "up=" + upVersion;

        ApiRequest api = new ApiRequest("/login", query, 36, new NanoLoginListener(this, action, key, nano, token), 0);
        api.execute(defaultCode);
    }

    /**
     * Shows progress, then posts to /register. tmpHash becomes the key field, ref the action field
     * and code the result field, while the ref field is always sent empty. The reply goes to
     * ServerResponseHandler2 with index 0, where requestVerification uses index 1.
     */
    public final void sendRegister(String tmpHash, int ref, String nonce, String code) {
        showProgress();
        String response=tmpHash;
        String result = code;
        String intentRef = "";
        String hash = Settings.Secure.getString(getContentResolver(), "android_id");
        // Locale.US keeps the digits ASCII whatever the device locale is. The same applies to the
        // SDK level and ref below.
        String screenSize = String.format(Locale.US, "%d", BitmapUtils.getScreenSize(this));
        PreferencesStore.getInstance();
        hash = BitmapUtils.hash(hash);
        String gaid = this.gaid;
        String device = BitmapUtils.getDeviceModel();
        String androidVersion = String.format(Locale.US, "%d", Build.VERSION.SDK_INT);
        String language = Locale.getDefault().getCountry();
        String ref2 = String.format(Locale.US, "%d", ref);
        String screenCode = BitmapUtils.getScreenCode(this);
        String psid = BitmapUtils.getPsid();
        // The AppsFlyer UID is read through App.instance.startupTask, so registering depends on
        // that object being set up.
        String afUID = App.instance.startupTask.appsFlyerLib.getAppsFlyerUID(this);
        String upVersion = BitmapUtils.getUpVersion();
        ApiRequest api = new ApiRequest("/register", "ref=" + intentRef + strAnd + "a=" + hash + strAnd + "gaid=" + gaid + strAnd + "b=" + device + strAnd + "av=" + androidVersion + strAnd + "lang=" + language + strAnd + "action=" + ref2 + strAnd + "key=" + response + strAnd + "nonce=" + nonce + strAnd + "result=" + result + strAnd + "ss=" + screenSize + strAnd + "sc=" + screenCode + strAnd + "psid=" + psid + strAnd + "appsFlyerID=" + afUID + strAnd + "goo=" + App.isGooglePlayServicesAvailable(this) + strAnd + "up=" + upVersion, 1, new ServerResponseHandler2(this,0), 0);
        api.execute(defaultCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with request code 655 is handled. The action main registers or restores,
        // finish or an empty action returns to the welcome panel, and any other value changes
        // nothing.
        if (resultCode == RESULT_OK && requestCode == 655) {
            String action = intent.getStringExtra("action");
            if (action != null && !action.isEmpty()) {
                if (action.equals("main")) {
                    if (this.recreateAccount) {
                        sendRegister(this.key, 0, "", "");
                    } else {
                        // The progress view is shown before the file read, so the panels stay
                        // hidden while the account is restored or registered.
                        showProgress();
                        File file;
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            file = new File(getExternalFilesDir(null), ".id");
                        } else {
                            file = new File(getFilesDir(), ".id");
                        }
                        try {
                            if (file.exists()) {
                                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                String rid = br.readLine();
                                // Missing lines become empty strings, so the single emptiness
                                // check below also covers short or empty files.
                                if (rid == null) {
                                    rid = "";
                                }
                                String id = br.readLine();
                                if (id == null) {
                                    id = "";
                                }
                                br.close();
                                // Restoring needs both lines to be non-empty. A short file, a
                                // missing file or a read error all lead to registering again.
                                if (rid.isEmpty() || id.isEmpty()) {
                                    sendRegister(this.key, 0, "", "");
                                } else {
                                    // rid and id are stored in preferences before MainActivity
                                    // opens.
                                    PreferencesStore prefs = PreferencesStore.getInstance();
                                    prefs.putString2("rid", rid);
                                    prefs.putString2("id", id);
                                    openMainActivity();
                                }
                            } else {
                                sendRegister(this.key, 0, "", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            sendRegister(this.key, 0, "", "");
                        }
                    }
                } else if (action.equals("finish")) {
                    showWelcome();
                }
            } else {
                showWelcome();
            }
        }
    }

    /**
     * Sets state 0, so a back press during a request returns to the welcome panel.
     */
    public final void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        enterEmailLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        loginOptionsLayout.setVisibility(View.GONE);
        nanoAddressLayout1.setVisibility(View.GONE);
        nanoAddressLayout2.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.GONE);

        state = 0;
    }

    public final void showWelcome() {
        progressBar.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        loginOptionsLayout.setVisibility(View.GONE);
        nanoAddressLayout1.setVisibility(View.GONE);
        nanoAddressLayout2.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.GONE);

        state = 1;
    }

    /**
     * Shares loginLayout with the code panel, showing the email field and hiding the code views.
     */
    public final void showEmailEntry() {
        progressBar.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        walletEditText.setVisibility(View.VISIBLE);
        verifyTextView.setVisibility(View.GONE);
        customEditTextLayout.setVisibility(View.GONE);
        loginOptionsLayout.setVisibility(View.GONE);
        nanoAddressLayout1.setVisibility(View.GONE);
        nanoAddressLayout2.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.GONE);

        state = 2;
    }

    /**
     * Swaps the email field for the verify text and code input inside the same loginLayout.
     */
    public final void showCodeEntry() {
        progressBar.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        walletEditText.setVisibility(View.GONE);
        verifyTextView.setVisibility(View.VISIBLE);
        customEditTextLayout.setVisibility(View.VISIBLE);
        loginOptionsLayout.setVisibility(View.GONE);
        nanoAddressLayout1.setVisibility(View.GONE);
        nanoAddressLayout2.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.GONE);

        // The keyboard is forced visible only when the code field actually takes focus.
        if (customEditText.editText.requestFocus())
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        state = 3;
    }

    public final void showLoggedIn() {
        progressBar.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        walletEditText.setVisibility(View.GONE);
        verifyTextView.setVisibility(View.GONE);
        customEditTextLayout.setVisibility(View.GONE);
        loginOptionsLayout.setVisibility(View.GONE);
        nanoAddressLayout1.setVisibility(View.GONE);
        nanoAddressLayout2.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);

        state = 6;
    }

    public final void showLoginOptions() {
        progressBar.setVisibility(View.GONE);
        enterEmailLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.GONE);
        loginOptionsLayout.setVisibility(View.VISIBLE);
        nanoAddressLayout1.setVisibility(View.GONE);
        nanoAddressLayout2.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.GONE);

        state = 4;
    }

    @Override
    public final void onBackPressed() {
        // Only the welcome panel asks for confirmation before closing. Every other state,
        // including progress, returns to the welcome panel.
        if (state == 1) {
            final AlertDialogBuilder alert = new AlertDialogBuilder(this);
            alert.setMessage("Are you sure you want to close the application?");
            alert.setPositiveButton("YES", new WelcomeClickListener(this,alert,0));
            alert.setNegativeButton("CANCEL", new ActionClickListener3(alert, 12));
            alert.show();
        } else if (state == 2) {
            showWelcome();
        } else {
            showWelcome();
        }
    }

    /**
     * finish removes this activity from the back stack, and overridePendingTransition(0, 0) turns
     * off the switch animation.
     */
    public final void openMainActivity() {
        Intent myIntent = new Intent(this, MainActivity.class);
        startActivity(myIntent);
        finish();
        overridePendingTransition(0, 0);
    }
}

/*
 * Two-stage phone verification screen: a phone entry layout, then an SMS code layout. The
 * CountryCodePicker is bound to the phone field, and the send and verify buttons get click
 * handlers holding this activity. Server replies are parsed by handleSendSmsResponse and
 * handleVerifyCodeResponse, which switch on the numeric "answer" field. Depending on it they start
 * Firebase phone verification, finish through onPhoneVerified, or go back to one of the two
 * layouts with an error snackbar. onPhoneVerified stores the verified state, clears the "referral"
 * cache entry and opens MainActivity with a confirmation message.
 */
package com.dorvefen.privevo;

import app.compat.SnackbarBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.toolbox.DiskBasedCache;

import com.google.firebase.auth.PhoneAuthProvider;
import com.hbb20.CountryCodePicker;

import app.privevo.ui.PhoneVerificationCallbacks;
import app.privevo.ui.RequestParams;
import app.privevo.ui.VerifyPhoneHolder;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.VerifyPhoneRunnable;
import app.privevo.ui.ClickHandler;

import app.ui.CallbackRouter;

import app.dispatch.OptionsHost;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ServerApi;

public class VerifyPhoneActivity extends OptionsHost implements VerifyPhoneHolder {
    public static final int INITIAL_VALUE = 0;
    public LinearLayout phoneEntryLayout;
    public LinearLayout smsCodeLayout;
    public EditText phoneNumberInput;
    public EditText smsCodeInput;
    public Button sendSmsButton;
    public Button verifyCodeButton;
    public ProgressBar sendSmsProgress;
    public ProgressBar verifyCodeProgress;

    public boolean smsRequestPending = false;
    /**
     * Chooses the confirmation text in onPhoneVerified; showSmsCodeLayout resets it to false.
     */
    public boolean manualCodeEntry = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_phone);

        sendSmsProgress = (ProgressBar)findViewById(R.id.progressBar1);
        verifyCodeProgress = (ProgressBar)findViewById(R.id.progressBar2);

        sendSmsButton = (Button) findViewById(R.id.button_send_sms);
        verifyCodeButton = (Button) findViewById(R.id.button_send_verification_code);

        phoneEntryLayout = (LinearLayout) findViewById(R.id.layout_entering_phone);
        smsCodeLayout = (LinearLayout) findViewById(R.id.layout_entering_sms_code);

        phoneNumberInput = (EditText)findViewById(R.id.editText_phone_number);
        smsCodeInput = (EditText)findViewById(R.id.editText_sms_code);

        CountryCodePicker ccp = findViewById(R.id.ccp);
        ccp.setEditText_registeredCarrierNumber(phoneNumberInput);
        ccp.setPhoneNumberValidityChangeListener( new CallbackRouter(this, 11));
        // Removes the country with code "ir" from the picker's list.
        ccp.setExcludedCountries("ir");

        // The send handler is given the picker as well as the activity.
        sendSmsButton.setOnClickListener(new ClickHandler(10, this, ccp));

        verifyCodeButton.setOnClickListener(new com.applovin.impl.a.a.IndexedClickListener(this, 11));

    }
    public final void showErrorSnackbar(String message){
        // A null message, for example from an exception without one, is shown as "UNKNOWN ERROR".
        if (message == null){
            message = "UNKNOWN ERROR";
        }

        SnackbarBuilder custom = SnackbarBuilder.create(this);
        custom.setTitle("ERROR");
        custom.setText(message);
        custom.applyStyle();
        // Errors here stay for 8 seconds, longer than the 5 seconds on the terms screen.
        custom.setDuration(8000);
        custom.applyLayout();
        custom.setBackgroundColorRes(R.color.red);
        custom.show();
    }

    public final void onPhoneVerified(){
        PreferencesStore cts = PreferencesStore.getInstance();
        // 2 is stored under "verified".
        cts.putInt2(2, "verified");

        String confirmationString;
        if (manualCodeEntry == true){
            confirmationString = "Number registered";
        }
        else{
            confirmationString = "Number registered automatically.";
        }

        DiskBasedCache cache = App.instance.getRequestQueue().cache;
        // The cached "referral" entry is removed only when the request queue has a cache.
        if (cache != null) {
            cache.remove("referral");
        }

        Intent intent = new Intent(VerifyPhoneActivity.this, MainActivity.class);
        // MainActivity receives the confirmation text as "alertmessage".
        intent.putExtra("alertmessage", confirmationString);

        startActivity(intent);

        finish();
        overridePendingTransition(0, 0);
    }

    public final void handleSendSmsResponse(final JSONObject response){

        try{
            // "answer" arrives as a string and is parsed to an int; a value that matches no case
            // leaves the screen unchanged.
            int serverreply = Integer.parseInt(response.getString("answer"));
            switch (serverreply){
                case 48:
                {
                    // The number from the reply is kept as the session token and also sent to
                    // Firebase with a 60-second timeout. The callbacks get the session and this
                    // activity.
                    String phone_number_string = response.getString("number");
                    PhoneAuthProvider firebaseinstance = PhoneAuthProvider.getInstance();

                    App appInstance = App.instance;
                    RequestParams session = appInstance.getPreferences();
                    session.token = phone_number_string;

                    firebaseinstance.verifyPhoneNumber(
                            phone_number_string,
                            60, /*TIMEOUT*/
                            TimeUnit.SECONDS,
                            VerifyPhoneActivity.this,
                            new PhoneVerificationCallbacks(session, VerifyPhoneActivity.this));
                    break;
                }

                case 54:
                {
                    onPhoneVerified();
                    break;
                }

                case 57:
                {
                    phoneNumberInput.setText("");
                    showPhoneEntryLayout();
                    showErrorSnackbar("This number can't be registered, please use another number.");
                    break;
                }
                case 61:
                {
                    showErrorSnackbar("Too many verifications, please try again later.");
                    showPhoneEntryLayout();
                }
            }
        }
        catch (JSONException e){
            // A malformed reply sends the user to the code entry layout and shows the exception
            // message.
            showSmsCodeLayout();
            showErrorSnackbar(e.getMessage());
            showErrorSnackbar(e.getMessage());
        }
    }

    public final void handleVerifyCodeResponse(final JSONObject response){
        try{
            int serverreply = Integer.parseInt(response.getString("answer"));

            switch (serverreply){
                case 55:
                {
                    // Code 55 hands the work to VerifyPhoneRunnable mode 0 on a new background
                    // thread.
                    new Thread(new VerifyPhoneRunnable(this, 0)).start();
                    break;
                }

                case 57:
                {
                    phoneNumberInput.setText("");
                    showPhoneEntryLayout();
                    showErrorSnackbar("This number can't be registered, please use another number.");
                    break;
                }

                case 58:
                {
                    showSmsCodeLayout();
                    // If "errormsg" is missing, getString throws, and the catch below shows the
                    // code layout with the exception message instead.
                    showErrorSnackbar("VERIFICATION_FAILED: " + response.getString("errormsg"));

                    break;
                }

                case 54:
                {
                    onPhoneVerified();
                    break;
                }

            }
        }
        catch (JSONException e){
            showSmsCodeLayout();
            showErrorSnackbar(e.getMessage());
        }
    }
    /**
     * The send button comes back and its progress bar hides, so a new number can be submitted.
     */
    public final void showPhoneEntryLayout(){

        phoneEntryLayout.setVisibility(View.VISIBLE);
        smsCodeLayout.setVisibility(View.GONE);

        sendSmsButton.setVisibility(View.VISIBLE);
        sendSmsProgress.setVisibility(View.GONE);

    }

    public final void showSmsCodeLayout(){
        // Clearing the flag here means the next success reads as automatic unless something sets
        // it again.
        manualCodeEntry = false;
        phoneEntryLayout.setVisibility(View.GONE);
        smsCodeLayout.setVisibility(View.VISIBLE);

        verifyCodeButton.setVisibility(View.VISIBLE);
        verifyCodeProgress.setVisibility(View.GONE);

        new ServerApi(1);
        // Each switch to the code layout is logged to the server under "PHONE_VERIFIER".
        ServerApi.sendDebugLog("PHONE_VERIFIER", "showEnteringSmsCodeLayout");

    }

}

/*
 * Launch screen that shows the version label and reports a notification open when the launch
 * intent carries an "fcm_message_id". It then moves on after at least 2 seconds: at once if that
 * time has already passed, otherwise through a MultiModeTimer started with the remaining
 * milliseconds. openNextScreen goes to MainActivity when a stored "id" exists and to
 * WelcomeActivity otherwise, closing the splash either way.
 */
package com.dorvefen.privevo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.privevo.ui.MultiModeTimer;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ServerResponseHandler;

import app.dispatch.OptionsHost;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ServerApi;
import app.api.ApiRequest;

@SuppressLint("CustomSplashScreen")
public class SplashScreen extends OptionsHost {

    /**
     * Set in onCreate just before the remaining wait is computed.
     */
    public long startTime;

    public final void openNextScreen(){

        PreferencesStore cts = PreferencesStore.getInstance();
        String username = cts.getString("id", "");
        if (!username.isEmpty()){   //if token is entered, therefore there is a user already set

            Intent intent = new Intent(SplashScreen.this, MainActivity.class);
            // All launch extras are passed on only when a "req" extra is present, so MainActivity
            // sees the same request data.
            if ((getIntent().getExtras() != null) && (getIntent().hasExtra("req"))){
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
            // Passing 0 and 0 turns off the transition animation between the two screens.
            overridePendingTransition(0, 0);

        }
        else{

            Intent intent = new Intent(SplashScreen.this, WelcomeActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back sends the task to the background instead of closing the splash; with false this
        // works only when the splash is the task's root.
        moveTaskToBack(false);
        return;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);

        TextView textview = (TextView) findViewById(R.id.version);
        textview.setText("v. 6.1");

        Intent fcm_intent = getIntent();

        if (fcm_intent != null){

            Bundle extras = fcm_intent.getExtras();

            if (extras != null) {
                // A non-empty message id is reported to "/data" as a "notification_event" with
                // event "accepted"; an empty or missing id sends nothing.
                String fcm_message_id = extras.getString("fcm_message_id", "");

                if (!(fcm_message_id.isEmpty())) {
                    try{
                        JSONObject fcmupdateobject = new JSONObject();
                        fcmupdateobject.put("type", "notification_event");
                        fcmupdateobject.put("fcm_message_id", fcm_message_id);
                        fcmupdateobject.put("event", "accepted");

                        ApiRequest updateserverrequest = new ApiRequest("/data", fcmupdateobject, 42, new ServerResponseHandler(SplashScreen.this, 7), 1);
                        updateserverrequest.execute(0);

                    }
                    catch (JSONException e){

                    }

                }
            }

        }

        startTime = System.currentTimeMillis();

        // Both branches work out the same wait; a null App instance also sends an error report
        // first.
        App appInstance = App.instance;
        if (appInstance == null) {
            new ServerApi(2);
            ServerApi.sendErrorReport("App.getInstance() is null");


            // open next screen after min waiting time
            long timeElapsed = System.currentTimeMillis() - startTime;
            int miliseconds = 2000;
            // Example: an elapsed time of 150 ms leaves 1850 ms for the timer. Only a negative
            // value, meaning more than 2000 ms have passed, opens the next screen at once; exactly
            // 0 still goes to the timer.
            int minRemaining = (int)(miliseconds - timeElapsed);
            if (minRemaining < 0){
                openNextScreen();
            }
            else{
                MultiModeTimer cdt = new MultiModeTimer(SplashScreen.this, minRemaining, 100, 2);
                cdt.start();
            }
        }
        else{


            // open next screen after min waiting time
            long timeElapsed = System.currentTimeMillis() - startTime;
            int miliseconds = 2000;
            int minRemaining = (int)(miliseconds - timeElapsed);
            if (minRemaining < 0){
                openNextScreen();
            }
            else{
                MultiModeTimer cdt = new MultiModeTimer(SplashScreen.this, minRemaining, 100, 2);
                cdt.start();
            }
        }
    }

}

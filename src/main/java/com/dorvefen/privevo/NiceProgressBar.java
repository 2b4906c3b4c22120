/*
 * Provides a loading view that inflates its own layout into itself and cycles through status
 * messages while shown. The constructor fills a list of loading messages, shuffled but always led
 * by "Loading...", and a list of error messages. start() clears the text, resets the index and
 * schedules a PostedTask after two seconds, while stopTimers() cancels the timer and all pending
 * handler work. Attaching to a window or becoming visible calls start(); detaching or being hidden
 * calls stopTimers().
 */
package com.dorvefen.privevo;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.PostedTask;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ServerApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class NiceProgressBar extends ConstraintLayout {

    public TextView messageText;
    public View progressBarFirst;
    public View progressBarSecond;
    public View logoImage;

    /**
     * Both fields stay null until something is scheduled, and stopTimers resets them to null, so
     * repeated stops do nothing extra.
     */
    public CountDownTimer timer = null;
    public Handler handler = null;

    public ArrayList loadingMessages;
    public ArrayList errorMessages;

    /**
     * Position in the message cycle; start() resets it to 0.
     */
    public int currentIndex;
    public static final int initialState = 0;

    public NiceProgressBar(Context context, AttributeSet attrs) {

        super(context, attrs);

        try {

            // attachToRoot is true, so the layout's views become children of this view and can be
            // found with findViewById on it.
            LayoutInflater.from(getContext()).inflate(R.layout.nice_progressbar, this, true);

            messageText = (TextView) findViewById(R.id.text);
            progressBarFirst = findViewById(R.id.progressBar0);
            progressBarSecond = findViewById(R.id.progressBar1);
            logoImage = findViewById(R.id.img);

            loadingMessages = new ArrayList();
            errorMessages = new ArrayList();

            loadingMessages.add("Mining some virtual gold...");
            loadingMessages.add("Counting Satoshi's...");
            loadingMessages.add("Making things happen...");
            loadingMessages.add("Counting down the seconds...");
            loadingMessages.add("Summoning magical pixies...");
            loadingMessages.add("Breaking the SHA-256 code...");
            loadingMessages.add("Hacking Bitcoin...");
            loadingMessages.add("Decoding cryptographic puzzles...");
            loadingMessages.add("Counting Lambos in Satoshi's...");
            loadingMessages.add("Searching for hidden altcoins...");
            loadingMessages.add("Unlocking crypto secrets...");
            loadingMessages.add("Making crypto gains...");
            loadingMessages.add("Hatching genius ideas...");
            loadingMessages.add("Poking friendly bugs...");
            loadingMessages.add("Tickling the servers...");
            loadingMessages.add("It's almost ready...");
            loadingMessages.add("Just a little bit more...");
            loadingMessages.add("I think it's ready... almost");
            loadingMessages.add("Mining Bitcoin with smartphone...");
            loadingMessages.add("Waiting for something relevant...");
            loadingMessages.add("Repairing a pickaxe...");
            loadingMessages.add("Detecting cheaters...");
            loadingMessages.add("Triggering all bots...");
            loadingMessages.add("Burying private keys...");
            loadingMessages.add("Waking up admin...");
            loadingMessages.add("Filling up the wallet...");
            loadingMessages.add("Planting some trees...");
            loadingMessages.add("Reading FAQ...");
            loadingMessages.add("Counting bugs...");
            loadingMessages.add("Summoning Satoshi...");
            // Seeding with the current time gives a different order for instances created at
            // different moments. "Loading..." is then inserted at index 0 so it always comes
            // first, for 31 entries in total.
            Collections.shuffle(loadingMessages,new Random(System.currentTimeMillis()));
            loadingMessages.add(0,"Loading...");

            errorMessages.add("Whoops... something went wrong. Please try again.");
            errorMessages.add("Oh no! Looks like there was a hiccup. Please try again later.");
            errorMessages.add("Oops! An error occurred during loading. Please give it another shot.");
            errorMessages.add("Oh dear! The loading process hit a roadblock. Please try again.");
            errorMessages.add("Yikes! Loading encountered an unexpected error. Please try again later.");
            errorMessages.add("Uh-oh! Gremlins must have invaded the loading process. Please give it another go.");
            errorMessages.add("Oopsie-daisy! The loading process got tangled up. Please try again later.");
            errorMessages.add("Oh snap! Loading encountered a glitch. Please try again and cross your fingers.");
            errorMessages.add("Alas! Loading stumbled upon a problem. Please give it another attempt.");
            errorMessages.add("Oh bother! Loading hit a snag. Please try again and hope for the best.");

        } catch ( IllegalStateException e ) {

            // Reached if inflation or setup throws IllegalStateException; the failure is reported
            // and some view fields may remain null.
            new ServerApi(1);
            ServerApi.sendDebugLog("NICEPROGRESSBAR",e.getMessage());

        }

    }

    /**
     * stopTimers runs first, so calling start twice, for example on attach and then on
     * setVisibility, leaves a single pending task.
     */
    public final void start() {

        stopTimers();

        currentIndex = 0;
        messageText.setText("");

        // A no-argument Handler posts to the looper of the calling thread.
        handler = new Handler();
        handler.postDelayed(new PostedTask(
            this, 23
        ),2000);

    }

    public final void stopTimers() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed task from start().
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

    }

    @Override
    public final void onAttachedToWindow() {

        super.onAttachedToWindow();

        start();

    }

    @Override
    public final void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        stopTimers();

    }

    @Override
    public void setVisibility(int visibility) {

        super.setVisibility(visibility);

        // VISIBLE restarts the cycle from the first message, even if the view was already visible.
        if ( visibility == GONE || visibility == INVISIBLE ) {
            stopTimers();
        } else {
            start();
        }

    }

}

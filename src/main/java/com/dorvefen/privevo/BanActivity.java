/*
 * Reads the "msg", "showOK" and "secondsleft" extras from the launching intent. It shows the
 * message, reveals and wires the button only when "showOK" is true, and runs a MultiModeTimer only
 * for a positive second count. The timer is kept in a field so that onDestroy can cancel it.
 */
package com.dorvefen.privevo;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.applovin.impl.a.a.IndexedClickListener;

import app.dispatch.OptionsHost;
import app.privevo.ui.MultiModeTimer;

/**
 * Shows a ban message, optionally with an OK button and a countdown.
 */
public class BanActivity extends OptionsHost {

    public TextView countdownText;
    public CountDownTimer countDownTimer = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baninfo_layout);
        Intent intent = getIntent();

        countdownText = findViewById(R.id.textView34);
        String msg = intent.getStringExtra("msg");
        ((TextView) findViewById(R.id.textView27)).setText(msg);

        if (intent.getBooleanExtra("showOK", false)) {
            findViewById(R.id.button9).setVisibility(View.VISIBLE);
            findViewById(R.id.button9).setOnClickListener(new IndexedClickListener(this, 4));
        }

        // A missing extra falls back to 0, which skips the countdown. For example, 30 gives a
        // 30000 ms timer that ticks every 1000 ms.
        int seconds = intent.getIntExtra("secondsleft", DEFAULT_SECONDS);
        if (seconds > 0) {
            findViewById(R.id.linearLayout5).setVisibility(View.VISIBLE);
            // Cancels any earlier timer before replacing it, so two timers never tick together.
            if (countDownTimer != null) countDownTimer.cancel();
            countDownTimer = new MultiModeTimer(this, (1000 * seconds), 1000L, 0).start();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks from reaching the activity after it is destroyed.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
        super.onDestroy();
    }

    public static final int DEFAULT_SECONDS = 0;
}

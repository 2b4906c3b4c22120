/*
 * Picks one of two intro screens from the "behavior" string extra: "invitation" selects the
 * invitation layout, and a missing intent, missing extras or any other value selects the first-run
 * layout. Both layouts must contain R.id.button, whose listener receives the chosen mode so its
 * action depends on which screen is shown.
 */
package com.dorvefen.privevo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dispatch.OptionsHost;

import app.privevo.ui.ActionClickListener2;

public class FirstPlaytimeRunActivity extends OptionsHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int behavior = 0;
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String behaviorStr = extras.getString("behavior", "");

                // "invitation" switches to the invitation layout
                boolean isPrepareActivation = behaviorStr.equals("invitation");

                // Only the exact string "invitation" maps to mode 1. Anything else keeps mode 0.
                behavior = (isPrepareActivation ? 1 : behavior);
            }
        }
        if (behavior == 0) {
            setContentView(R.layout.layout_playtime_firstrun);
        } else {
            if (behavior == 1) {
                setContentView(R.layout.layout_playtime_invitation);
                TextView invitationText = findViewById(R.id.textView_invitation);
                invitationText.setText("Stop watching boring ads\nStart Earning!");
            }
        }

        View button = findViewById(R.id.button);

        // The same listener class serves both screens. It is told the behavior value, with 0 as
        // its second argument.
        button.setOnClickListener(new ActionClickListener2(behavior, 0, this));
    }
}

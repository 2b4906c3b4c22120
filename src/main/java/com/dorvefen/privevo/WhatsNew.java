/*
 * Shows the what's-new screen from whatsnew_layout and wires its close view to an
 * IndexedClickListener built with this activity and index 13.
 */
package com.dorvefen.privevo;

import android.os.Bundle;

import com.applovin.impl.a.a.IndexedClickListener;

import app.dispatch.OptionsHost;

public class WhatsNew extends OptionsHost {
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind this Activity to whatsnew_layout.xml layout file
        setContentView(R.layout.whatsnew_layout);
        findViewById(R.id.close).setOnClickListener(new IndexedClickListener(this,13));
    }
}

/*
 * Shows a message passed in the launching intent's msg extra and gives the exit button an
 * IndexedClickListener created with this activity and 9.
 */
package com.dorvefen.privevo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.dispatch.OptionsHost;

import com.applovin.impl.a.a.IndexedClickListener;

public class NewsActivity extends OptionsHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.news_layout);

        TextView tview = findViewById(R.id.textView27);
        // A missing extra yields null, which TextView shows as empty text.
        tview.setText(getIntent().getStringExtra("msg"));

        View button_exit = findViewById(R.id.button9);
        button_exit.setOnClickListener(new IndexedClickListener(this,9));

    }

    public static final int defaultValue = 0;

}

// Stand-in for an Adscend Media SDK answer list screen (not served here): the answers of one question to pick from.
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.OptionsHost;
import obroro.ui.handlers.ItemClickDispatcher;
import obroro.ui.handlers.OptionsAdapter;

/** c holds the answers ("data_source"), e the picked one; b returns the pick. */
public class AnswersListActivity extends OptionsHost {
    public List c = new ArrayList();
    public View b;
    public OptionsAdapter d;
    public int e = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> answers = intent.getStringArrayListExtra("data_source");
        if (answers != null) {
            c.addAll(answers);
        }
        e = intent.getIntExtra("selected_answer", -1);
        String question = intent.getStringExtra("question");
        LinearLayout page = Screens.page(this, question == null ? "Answers" : question);
        TextView done = new TextView(this);
        done.setText("Done");
        done.setVisibility(e >= 0 ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("selected_answer", e));
            finish();
        });
        b = done;
        page.addView(done);
        ListView list = new ListView(this);
        d = new OptionsAdapter(this);
        list.setAdapter(d);
        list.setOnItemClickListener(new ItemClickDispatcher(this, 0));
        page.addView(list);
    }
}

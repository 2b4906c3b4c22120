// Stand-in for an Adscend Media SDK offer filter screen (not served here): categories to filter the offer wall by.
package com.adscendmedia.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Category;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.WorkerTask;
import app.dispatch.OptionsHost;
import app.mine.MultiDispatcher;
import obroro.api.ObroroManager;
import obroro.ui.handlers.ItemClickDispatcher;
import obroro.ui.handlers.OptionsAdapter;

/**
 * d holds the rows: the sort options first (o of them), then the categories. n is the picked sort
 * option, f the picked category; c applies them. Without categories yet, they are fetched.
 */
public class FiltersActivity extends OptionsHost {
    public final String a = "FiltersActivity";
    public List d = new ArrayList();
    public View c;
    public OptionsAdapter e;
    public int f = -1;
    public int n = -1;
    public int o;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = Screens.page(this, "Filters");
        TextView apply = new TextView(this);
        apply.setText("Apply");
        apply.setVisibility(View.GONE);
        apply.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK, new Intent().putExtra("sort", n).putExtra("category", f - o));
            finish();
        });
        c = apply;
        page.addView(apply);
        ListView list = new ListView(this);
        e = new OptionsAdapter(this);
        list.setAdapter(e);
        list.setOnItemClickListener(new ItemClickDispatcher(this, 1));
        page.addView(list);
        if (!OffersActivity.E.isEmpty()) {
            k(OffersActivity.E, null);
        } else {
            new Thread(new WorkerTask(ObroroManager.getInstance(), "1", new Handler(Looper.getMainLooper()), new MultiDispatcher(this, null, 15), 2)).start();
        }
    }

    /** Shows the categories; selected is preselected when given. */
    public void k(List categories, Category selected) {
        d.clear();
        o = 0;
        d.addAll(categories);
        f = selected == null ? -1 : categories.indexOf(selected);
        e.notifyDataSetChanged();
    }
}

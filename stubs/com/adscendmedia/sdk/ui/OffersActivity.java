// Stand-in for an Adscend Media SDK offer wall screen (not served here): shows its title and an offer list that stays empty (no network).
package com.adscendmedia.sdk.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.response.ADProfileResponse;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.OptionsHost;
import obroro.ui.handlers.OffersListAdapter;

/**
 * Field names follow the SDK: A/root the page, c the empty text, d the loading view, e the list
 * adapter, F the rows shown (shared), f "more pages", n "loading", v rows loaded.
 */
public class OffersActivity extends OptionsHost {
    public static List E = new ArrayList();
    public static List F = new ArrayList();
    public static String I = "";
    public static String J = "";
    public final String a = "OffersActivity";
    public View A;
    public View root;
    public ADProfileResponse B;
    public View c;
    public View d;
    public OffersListAdapter e;
    public boolean f;
    public boolean n;
    public boolean o;
    public boolean t;
    public boolean z;
    public String q;
    public String r;
    public String s;
    public int v;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = Screens.page(this, "Offers");
        A = page;
        root = page;
        TextView empty = new TextView(this);
        empty.setText("No offers available right now.");
        page.addView(empty);
        c = empty;
        d = new ProgressBar(this);
        d.setVisibility(View.INVISIBLE);
        page.addView(d);
        ListView list = new ListView(this);
        page.addView(list);
        F.clear();
        e = new OffersListAdapter(this, this, F);
        list.setAdapter(e);
        l();
    }

    /** Loads the next page of offers; there is none to load. */
    public void k() {
        f = false;
        n = false;
        d.setVisibility(View.INVISIBLE);
    }

    /** Loads the first page of offers; the list stays empty. */
    public void l() {
        v = F.size();
        k();
        c.setVisibility(F.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        e.notifyDataSetChanged();
    }

    /** Redraws the rows after the publisher's colours arrived. */
    public void m() {
        e.notifyDataSetChanged();
    }
}

// Stand-in for an Adscend Media SDK offer wall screen (not served here): the list of the wall's
// surveys and offers, loaded page by page through the SDK client in the tree, and a way to support.
package com.adscendmedia.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adscendmedia.sdk.rest.model.Category;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import app.dispatch.OptionsHost;
import app.resources.ResourceUtils;
import com.google.gson.Gson;
import obroro.api.ObroroManager;
import obroro.api.OffersFetchTask;
import obroro.ui.handlers.AdIdFetchTask;
import obroro.ui.handlers.OffersCallback;
import obroro.ui.handlers.OffersListAdapter;
import obroro.ui.handlers.OffersLoadCallback;
import obroro.ui.handlers.OffersResultCallback;

/**
 * Field names follow the SDK: A/root the page, B the wall's settings, c the empty text, d the
 * loading view, e the list adapter, F the rows shown (shared), I and J the advertising id and its
 * limit flag, f "more pages", n "loading", o "surveys shown", t "profile found", z "the wall has
 * profile surveys", q and r the offers whose video app and profile reward are handled apart, s
 * that reward, v the offers loaded.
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
    /** Extra query parameters of every request ("optional_params"). */
    public Hashtable params = new Hashtable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The wall is the publisher's profile; the user is known by the sub id.
        Intent intent = getIntent();
        ObroroManager.publisherId = ObroroManager.profileId = intent.getStringExtra("pub_Id");
        ObroroManager.userId = ObroroManager.apiKey = intent.getStringExtra("adwall_Id");
        ObroroManager.adId = intent.getStringExtra("sub_id1");
        if (intent.getStringExtra("optional_params") != null) {
            params = new Gson().fromJson(intent.getStringExtra("optional_params"), Hashtable.class);
        }
        LinearLayout page = Screens.page(this, "Offers");
        A = page;
        root = page;
        TextView support = new TextView(this);
        support.setText("Support");
        support.setOnClickListener(view -> startActivity(new Intent(this, SupportActivity.class)));
        page.addView(support);
        TextView filters = new TextView(this);
        filters.setText("Filters");
        filters.setOnClickListener(view -> startActivityForResult(new Intent(this, FiltersActivity.class), 1));
        page.addView(filters);
        TextView empty = new TextView(this);
        empty.setText("No offers available right now.");
        empty.setVisibility(View.INVISIBLE);
        page.addView(empty);
        c = empty;
        d = new ProgressBar(this);
        page.addView(d);
        ListView list = new ListView(this);
        page.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        F.clear();
        v = 0;
        e = new OffersListAdapter(this, this, F);
        list.setAdapter(e);
        // The wall's settings come first; they load the list.
        new AdIdFetchTask(this).execute();
    }

    /** Loads the next page of offers, after the v loaded. */
    public void k() {
        f = false;
        n = true;
        d.setVisibility(View.VISIBLE);
        new Thread(new OffersFetchTask(ObroroManager.getInstance(), ObroroManager.profileId, ObroroManager.userId, ObroroManager.adId,
                Integer.toString(v), params, this, new Handler(Looper.getMainLooper()), new OffersLoadCallback(this))).start();
    }

    /** Loads the list from its start: the profile's surveys first where the wall has them, then the offers. */
    public void l() {
        if (!z) {
            k();
            return;
        }
        d.setVisibility(View.VISIBLE);
        Hashtable surveyParams = new Hashtable(params);
        if (!I.isEmpty()) {
            surveyParams.put("device", I);
        }
        ObroroManager.getInstance().fetchSurveys(this, ObroroManager.profileId, ObroroManager.apiKey, ObroroManager.adId, surveyParams, new OffersCallback(this));
    }

    /** Redraws the rows after the publisher's colours arrived. */
    public void m() {
        e.notifyDataSetChanged();
    }

    /** Back from an offer, a survey, a video or the filters: offers completed meanwhile are reported and the list reloads, of the chosen category. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getIntExtra("category", -1) >= 0) {
            params.put("category", ((Category) E.get(data.getIntExtra("category", -1))).id);
        }
        // The player's end card names the offer whose video was watched: its row now opens the video's app.
        if (requestCode == 3 && resultCode == RESULT_OK && data != null && data.getStringExtra("OfferId") != null) {
            q = data.getStringExtra("OfferId");
        }
        ResourceUtils.fetch(this, ObroroManager.profileId, ObroroManager.userId, ObroroManager.adId, new OffersResultCallback(this, 0));
    }
}

/*
 * Shows the paged history list. When the view is created, the paging buttons and list are wired
 * and page 1 is requested. loadPage builds a signed URL, marks the list for refresh when the
 * cached first page is missing or stale, and queues a HistoryRequest with a per-page cache key.
 * showHistory rebuilds the adapter from a list of items, updates the empty text and toolbar age,
 * and reveals the content. A menu provider is registered for the view lifecycle, active only while
 * RESUMED.
 */
package com.dorvefen.privevo;

import logging.AppLog;
import net.CacheEntry;
import net.RetryPolicy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.AlertBuilder;

import app.privevo.ui.DismissClickListener;
import app.privevo.ui.HistoryPagingListener;
import app.privevo.ui.HistoryRequest;
import app.privevo.ui.HistoryResponseHandler;
import app.privevo.ui.MenuCallbacks;
import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.PreferencesStore;

import requests.BaseRequest;

import theme.ThemedContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HistoryFragment extends Fragment {
    public RecyclerView historyList;
    public View progressBar;
    public ConstraintLayout contentLayout;
    public TextView emptyText;
    public Button nextPageButton, prevPageButton;
    /**
     * The list is raw-typed, so the compiler does not check its element types.
     */
    public final ArrayList entries = new ArrayList();
    public MultiTypeAdapter historyAdapter;
    /**
     * Tracks the page last requested and is updated on every loadPage call.
     */
    public int page = 1;

    public long lastRequestTime = 0;
    /**
     * Only ever set to true in this class, by loadPage when the cached first page is missing or
     * past either of its lifetimes.
     */
    public boolean needsRefresh = false;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Tying the menu provider to getViewLifecycleOwner removes it when the view is destroyed,
        // and its items appear only while the fragment is resumed.
        requireActivity().addMenuProvider(new MenuCallbacks(this, 0), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentLayout = view.findViewById(R.id.layout_enter_email);
        progressBar = view.findViewById(R.id.progress_bar);
        nextPageButton = view.findViewById(R.id.button_next_page);
        prevPageButton = view.findViewById(R.id.button_prev_page);
        emptyText = view.findViewById(R.id.textView_nothing);

        nextPageButton.setOnClickListener(new HistoryPagingListener(this, 0));
        prevPageButton.setOnClickListener(new HistoryPagingListener(this, 1));

        historyList = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        historyList.setLayoutManager(layoutManager);
        historyList.i(new androidx.recyclerview.widget.DividerItemDecoration(historyList.getContext()));

        // The first load always asks for the current page, which starts at 1, with a "from" value
        // of 0.
        loadPage(page, 0);
    }

    /**
     * The parameter lastRequestTime shadows the field of the same name and goes into the URL as
     * "from". The field is left unchanged here.
     */
    public final void loadPage(int page, long lastRequestTime) {
        this.page = page;

        PreferencesStore preferencesStore = PreferencesStore.getInstance();
        String rid = preferencesStore.getString("rid", "");
        String id = preferencesStore.getString("id", "");
        int index = page;

        String url = String.format(Locale.US, "/history?rid=%s&id=%s&sec=%s&from=%d&index=%d&v=%s",
                rid, id, MainActivity.getSecret(0, id, 293, 9), lastRequestTime,
                index, 293);
        // The hash is computed over the complete query before "&h=" is appended, so any parameter
        // added after this line would not be covered by it.
        String hash = MainActivity.getHash(url);

        url = AppLog.appendAll(new StringBuilder(), url, "&h=", hash);

        // The cache key combines "history" with the page index, so each page is cached under its
        // own key.
        String cacheKey = AppLog.join("history", index);

        BaseRequest historyRequest = new HistoryRequest(this,
                cacheKey, url, new HistoryResponseHandler(this), new HistoryResponseHandler(this));

        // refresh when the cached first page is missing or expired
        CacheEntry entry = App.instance.getRequestQueue().cache.get("history1");
        if (entry != null) {
            long timeNow = System.currentTimeMillis();
            if (entry.ttl < timeNow) {
                needsRefresh = true;
            } else {
                timeNow = System.currentTimeMillis();
                if (entry.softTtl < timeNow) {
                    needsRefresh = true;
                }
            }
        } else {
            needsRefresh = true;
        }
        // The retry policy must be set before the request is added to the queue.
        historyRequest.retryPolicy = new RetryPolicy(60000, 0);
        App.instance.getRequestQueue().add(historyRequest);
    }

    /**
     * A new adapter is created on every call, so the list shows exactly the given items. An empty
     * list shows the "nothing" text instead.
     */
    public final void showHistory(ArrayList historyItems) {
        historyAdapter = new MultiTypeAdapter((Object) this, (List) historyItems, 1);
        historyList.setAdapter(historyAdapter);

        if (historyItems.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

        // The host is cast to MainActivity. When the fragment is detached, getActivity returns
        // null and the toolbar title is skipped.
        MainActivity mainActivity = ((MainActivity) getActivity());
        if (mainActivity != null) {
            // If "lasthistreq" was never saved, the default is the current time, so the title
            // reads "0s old". A save 90500 ms ago gives 90, because of integer division.
            lastRequestTime = PreferencesStore.getInstance().getLong("lasthistreq",
                    System.currentTimeMillis());
            int secondsOld = (int) ((System.currentTimeMillis() - lastRequestTime) / 1000L);
            mainActivity.toolbar.setTitle(String.format(Locale.US, "History (%ds old)", secondsOld));
        }
        progressBar.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a cancelable, themed alert titled "Server message". The OK button and a tap outside
     * both close it.
     */
    public final void showServerMessage(Context context, String message) {
        AlertBuilder alertBuilder = new AlertBuilder(new ThemedContext(context, R.style.CustomAlertDialog));
        alertBuilder.setTitle("Server message");
        alertBuilder.setMessage(message);
        alertBuilder.setCancelable();
        alertBuilder.setPositiveButton("OK", new DismissClickListener(0));
        Dialog alertDialog = alertBuilder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }
}

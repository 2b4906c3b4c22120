/*
 * Shows the FAQ screen. The view is inflated, a vertical LinearLayoutManager is attached to the
 * list, and a "/getdata" request with "data=faq" is started at once. The fragment itself is handed
 * to a MultiCallback with code 27 to process the response, and faqList and progressBar are public
 * fields that are already set when the request starts.
 */
package com.dorvefen.privevo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequest;

import app.callbacks.MultiCallback;

public class FaqFragment extends Fragment {
    public RecyclerView faqList;
    public View progressBar;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_faq, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.layout_enter_email);
        progressBar = view.findViewById(R.id.progress_bar);

        faqList = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The layout manager is attached before the request is sent, so the list can lay out as
        // soon as an adapter is set.
        faqList.setLayoutManager(layoutManager);
        String params = "data=faq";
        MultiCallback callback = new MultiCallback(this, 27);
        ApiRequest request = new ApiRequest("/getdata", params,
                42, callback, 0);
        request.execute(0);
    }
}

/*
 * Shows the referral history list. When the view is created it requests the history from the
 * server, with an AlertDialogBuilder of kind 8 as the callback. showRecords fills a RecyclerView,
 * and showServerMessage shows server text in a dialog. showRecords needs the fragment to have a
 * view and an activity, since it calls getView and getActivity.
 */
package app.privevo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.R;

import app.api.ApiRequest;
import app.dispatch.AlertBuilder;
import theme.ThemedContext;

import java.util.ArrayList;

public class RefHistoryFragment extends Fragment {

    public static final int DEFAULT_MODE = 0;

    public LinearLayout contentLayout;
    public ConstraintLayout emailLayout;

    public long lastItemId = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_ref, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView returns the same view passed in here, since onViewCreated runs after
        // onCreateView has returned it.
        emailLayout = getView().findViewById(R.id.layout_enter_email);
        contentLayout = getView().findViewById(R.id.layout_00);
        new ApiRequest("/history", "t=refhist", 9, new AlertDialogBuilder(this, 8), 0).execute(0);
    }

    public final void showRecords(ArrayList records) {
        // The layout manager and adapter are replaced on every call, so a second call shows only
        // the new records.
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A DividerItemDecoration built from the list's own context is passed to i.
        recyclerView.i(new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext()));

        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(this, records, 3);
        recyclerView.setAdapter(multiTypeAdapter);
        // The empty-list label is looked up in the activity's view tree, not this fragment's. It
        // is shown only when records is empty.
        if (records.isEmpty()) getActivity().findViewById(R.id.textView_nothing).setVisibility(View.VISIBLE);
        else getActivity().findViewById(R.id.textView_nothing).setVisibility(View.GONE);
        // Once records are shown, contentLayout is hidden and emailLayout shown.
        contentLayout.setVisibility(View.GONE);
        emailLayout.setVisibility(View.VISIBLE);
    }

    public final void showServerMessage(Context context, String message) {
        AlertBuilder alertBuilder = new AlertBuilder(new ThemedContext(context,
                R.style.CustomAlertDialog));
        alertBuilder.setTitle("Server message");
        alertBuilder.setMessage(message);
        alertBuilder.setCancelable();
        // OK gets a DismissClickListener of kind 5, and the dialog can also be closed by a tap
        // outside it.
        alertBuilder.setPositiveButton("OK", new DismissClickListener(5));
        Dialog dialog = alertBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

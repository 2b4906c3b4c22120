/*
 * Shows the affiliate screen. It inflates the layout, keeps references to its sub-layouts,
 * attaches a click listener to one row, and then starts a referral fetch through ServerActions,
 * which is handed this fragment. The layout fields are public and are only assigned in
 * onViewCreated, so they stay null until the view exists. copyToClipboard puts text on the
 * clipboard and confirms it with a toast.
 */
package com.dorvefen.privevo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.api.ServerActions;
import app.privevo.ui.AffiliateActionListener;

public class AffiliateFragment extends Fragment {

    /**
     * Null until onViewCreated runs; the field is public, so code outside this class can reach it.
     */
    public ConstraintLayout enterEmailLayout;
    public LinearLayout primaryLayout;
    public LinearLayout unverifiedLayout;
    public LinearLayout enableRefProgramLayout;
    public View relatedTaskView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_affiliate, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enterEmailLayout = view.findViewById(R.id.layout_enter_email);
        primaryLayout = view.findViewById(R.id.layout_00);
        unverifiedLayout = view.findViewById(R.id.layout_unverified);
        enableRefProgramLayout = view.findViewById(R.id.layout_enable_ref_program);
        // This is only a local, not a field, so this row is not reachable after setup.
        LinearLayout whatsNew = view.findViewById(R.id.linearLayout2);
        whatsNew.setOnClickListener(new AffiliateActionListener(this, 0));
        relatedTaskView = view.findViewById(R.id.related_task);
        {
            // The layout fields are assigned before this fetch starts, and it runs again each time
            // the view is recreated.
            ServerActions actions = new ServerActions(this, 2);
            actions.fetchReferral(NO_FLAGS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void copyToClipboard(Context context, String text) {
        // getActivity() only returns an activity while the fragment is attached; the context
        // parameter is used only for the toast.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("affilate link", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    /**
     * Passed as the argument to fetchReferral.
     */
    public static final int NO_FLAGS = 0;

}

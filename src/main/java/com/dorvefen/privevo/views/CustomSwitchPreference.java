/*
 * Shows a switch preference whose toggle is sent to a server. l finds the switch and progress bar
 * in the bound row and gives the row and the switch SwitchClickListener handlers with indexes 0
 * and 1. applyToggle flips the shown state, swaps the switch for the progress bar, and posts
 * settingType and the new state to /data with a ToggleResponseListener. updating blocks a second
 * toggle while it is set. pendingState, when not null, overrides the stored value returned by A.
 */
package com.dorvefen.privevo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.dorvefen.privevo.R;

import app.dispatch.ToggleResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest;

import privevo.ui.SwitchClickListener;

public class CustomSwitchPreference extends SwitchPreferenceCompat {

    public SwitchCompat switchView;
    public ProgressBar progressBar;
    public boolean updating = false;
    /**
     * Null means no override; once set, A returns this instead of Y.
     */
    public Boolean pendingState = null;

    // Setting type sent with the update request
    public String settingType = "";

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        Q = com.dorvefen.privevo.R.layout.custom_switch_preference;
    }

    @Override
    public final boolean A() {
        // Example: Y is false and pendingState is true, so A returns true.
        return pendingState != null ? pendingState : Y;
    }

    public final void applyToggle() {
        if (updating) return;

        // Based on A, so a pending value is flipped rather than the stored one.
        final boolean newState = !A();

        switchView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        updating = true;
        pendingState = newState;

        Context context = this.a;
        // With no setting type the toggle is undone at once. pendingState = !newState restores the
        // value A gave before. Example: A was true, so newState is false and the switch goes back
        // to checked. pendingState stays set afterwards.
        if( settingType.isEmpty() ) {
            progressBar.setVisibility(View.GONE);
            switchView.setVisibility(View.VISIBLE);
            pendingState = !newState;
            switchView.setChecked(pendingState);
            Toast.makeText(context, "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
            updating = false;
            return;
        }

        try {
            JSONObject params = new JSONObject();
            params.put("type", settingType);
            params.put("state", newState);

            // updating is not reset on this path, so further applyToggle calls return early after
            // this one. The listener receives this preference and newState.
            ApiRequest request = new ApiRequest("/data", params, 42, new ToggleResponseListener(this, newState), 1);
            request.execute(0);
        } catch( JSONException e ) {
            progressBar.setVisibility(View.GONE);
            switchView.setVisibility(View.VISIBLE);
            pendingState = !newState;
            switchView.setChecked(pendingState);
            Toast.makeText(context, "Failed to update. Please try again.", Toast.LENGTH_LONG).show();
            updating = false;
        }
    }

    @Override
    public final void l(PreferenceViewHolder holder) {
        super.l(holder);
        switchView = (SwitchCompat) holder.findViewById(com.dorvefen.privevo.R.id.custom_switch);
        progressBar = (ProgressBar) holder.findViewById(com.dorvefen.privevo.R.id.progress_bar);
        // Shows A, so a pending state survives rebinding the row.
        switchView.setChecked(A());
        holder.itemView.setOnClickListener(null);
        holder.itemView.setOnClickListener(new SwitchClickListener(this, 0));
        switchView.setOnClickListener(new SwitchClickListener(this, 1));
    }
}

package work.constraints2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.api.LoginListener;
import app.backend.ClickInfo;
import app.dispatch.EventBuilder;
import app.privevo.ui.AlertDialogBuilder;
import io.privonor.sdk.internal.PrivonorActivity;
import net.RequestError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kinds 10 and 11 handle the answer to a "checktask" request sent from the affiliate or the tasks
 * screen: owner is the fragment, first the CHECK button, second the listener that claims the task
 * and third the progress dialog. Kind 18 receives the outcome of an S2S click tracked from the
 * offer SDK's page: owner is its PrivonorActivity and first, second and third the app id, creative
 * set and campaign. getInstance holds the work scheduler's shared constraint trackers.
 */
public final class RowMapper implements LoginListener {
    private static RowMapper trackers;

    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public final Object batteryNotLowTracker;
    public final Object chargingTracker;
    public final Object networkTracker;
    public final Object storageNotLowTracker;

    public RowMapper(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.batteryNotLowTracker = null;
        this.chargingTracker = null;
        this.networkTracker = null;
        this.storageNotLowTracker = null;
    }

    private RowMapper(Context context, EventBuilder executor) {
        this.kind = 0;
        this.owner = context;
        this.first = null;
        this.second = null;
        this.third = null;
        this.batteryNotLowTracker = new BatteryNotLowTracker(context, executor);
        this.chargingTracker = new ChargingTracker(context, executor);
        this.networkTracker = new NetworkStatusTracker(context, executor);
        this.storageNotLowTracker = new StorageNotLowTracker(context, executor);
    }

    public static synchronized RowMapper getInstance(Context context, EventBuilder executor) {
        if (trackers == null) {
            trackers = new RowMapper(context.getApplicationContext(), executor);
        }
        return trackers;
    }

    /**
     * Answer 48 means the task is done: the progress dialog closes and the button turns into
     * CLAIM. Answer 30 shows the server's message; anything else says the task is not done yet.
     */
    @Override
    public final void onResponse(JSONObject response) throws JSONException {
        Button button = (Button) this.first;
        ((AlertDialogBuilder) this.third).hideProgress();
        button.setEnabled(true);
        switch (response.optInt("answer", -1)) {
            case 48:
                button.setText("CLAIM");
                button.setOnClickListener((View.OnClickListener) this.second);
                return;
            case 30:
                showMessage(response.getString("message"));
                return;
            default:
                showMessage("This task is not completed yet.");
        }
    }

    @Override
    public final void onFailure2(String error) {
        showCheckFailed();
    }

    @Override
    public final void onError2(RequestError error) {
        showCheckFailed();
    }

    private void showCheckFailed() {
        ((AlertDialogBuilder) this.third).hideProgress();
        showMessage("An error occurred while checking the task, please try again later.");
        ((Button) this.first).setEnabled(true);
    }

    /** The progress dialog is gone (hideProgress closes it): the outcome gets a dialog of its own. */
    private void showMessage(String text) {
        Fragment fragment = (Fragment) this.owner;
        if (!fragment.isAdded()) return;
        AlertDialogBuilder dialog = new AlertDialogBuilder(fragment.getActivity());
        dialog.setMessage(text);
        dialog.show();
    }

    /** The tracked click returned the store link of the offer, which is opened. */
    public final void onSuccess(ClickInfo clickInfo) {
        PrivonorActivity activity = (PrivonorActivity) this.owner;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(clickInfo.marketLink)));
    }

    public final void onFailure(Exception e) {
        ((PrivonorActivity) this.owner).reportS2SError((String) this.second, (String) this.third, (String) this.first, e);
    }
}

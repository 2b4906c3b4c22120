/*
 * Handles the terms screen's buttons by mode: 0 finishes with action "finish", 1 flips the
 * acceptance box, and any other mode accepts the terms. Acceptance either finishes at once with
 * the terms value the caller passed in, or fetches that value from the server.
 */
package app.privevo.ui;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.dorvefen.privevo.TermsOfUseActivity;

import app.api.ApiRequest;

/** Click listener for the buttons of TermsOfUseActivity. */
public final class TermsClickListener implements View.OnClickListener {
    public final int mode;
    public final TermsOfUseActivity activity;

    public TermsClickListener(TermsOfUseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                Intent intent = new Intent();
                intent.putExtra("action", "finish");
                // -1 is Activity.RESULT_OK; the caller reads the "action" extra to tell this exit
                // from acceptance.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            case 1:
                CompoundButton checkBox = activity.acceptCheckBox;
                // Flipping the box in code raises its checked-change event, the same as a tap.
                checkBox.setChecked(!checkBox.isChecked());
                return;
            default:
                if (!activity.acceptCheckBox.isChecked()) {
                    // Acceptance is refused until the box is checked.
                    Toast.makeText(v.getContext(), "Please read the Privacy Policy and Terms of Service first", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The layouts are swapped before either path, so the content is hidden while a
                // request is pending.
                activity.topLayout.setVisibility(View.VISIBLE);
                activity.contentLayout.setVisibility(View.GONE);
                Intent callingIntent = activity.getIntent();
                // A "tospp" extra from the caller is stored as is and the screen finishes with
                // action "main", with no server request.
                if (callingIntent.hasExtra("tospp")) {
                    activity.settingsStore.putString("tospp", callingIntent.getStringExtra("tospp"));
                    activity.topLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("action", "main");
                    activity.setResult(-1, resultIntent);
                    activity.finish();
                    return;
                }
                // With no extra, the value is requested from "/getdata"; ServerResponseHandler
                // mode 8 gets the reply, and the activity stays open here.
                new ApiRequest("/getdata", "data=tospp", 42, new ServerResponseHandler(activity, 8), 0).send(0);
                return;
        }
    }
}

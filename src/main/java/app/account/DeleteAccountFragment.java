/*
 * Shows the delete-account screen. After the layout is inflated, onViewCreated binds the views,
 * attaches the back and delete click handlers, and requests the deletion info text from the
 * server. showMessage takes a reply object and posts its text and button visibility to the
 * layout's message queue.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.applovin.impl.sdk.utils.DeleteAccountInfoTask;
import com.dorvefen.privevo.R;

import app.privevo.ui.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest;

public class DeleteAccountFragment extends Fragment {

    // Constants

    public static final int DEFAULT_VALUE = 0;

    // Variables

    public Button deleteButton;
    public Button backButton;
    public TextView infoText;
    public View progressBar;
    /**
     * These stay null until onViewCreated runs, so showMessage must not be called before then.
     */
    public View layout;

    // View Methods

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.l_settings_deleteaccount, container, false);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layout = view.findViewById(R.id.deleteaccount_layout);
        progressBar = view.findViewById(R.id.progressBar0);
        infoText = view.findViewById(R.id.textView_info);
        backButton = view.findViewById(R.id.button_back);
        deleteButton = view.findViewById(R.id.button_delete);

        backButton.setOnClickListener(new DeleteAccountClickListener(this, 0));
        deleteButton.setOnClickListener(new DeleteAccountClickListener(this, 1));

        // Requests /getdata with the form body data=delete_account_info, and the handler built
        // with this fragment gets the reply.
        new ApiRequest("/getdata", "data=delete_account_info", 42, new AlertDialogBuilder(this, 29), 0).execute(0);
    }

    // Other Methods

    public void showMessage(JSONObject infoObject) {
        try {
            String message = infoObject.getString("text");
            // buttons_visible defaults to true when absent, but text is required; a missing text
            // becomes a RuntimeException with no message.
            boolean buttonVisible = infoObject.optBoolean("buttons_visible", true);

            // Posting to the layout moves the update onto the UI thread, so showMessage can be
            // called from a network callback.
            layout.post(new DeleteAccountInfoTask(this, message, buttonVisible));
        } catch (JSONException e) {
            throw new RuntimeException();
        }
    }
}

/*
 * Shows the username settings screen. It inflates the layout, looks up its views once the view
 * exists, and asks the server for the current username. A CompositeHandler of kind 0 receives the
 * reply and writes it into username when the fragment is still visible.
 */
package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dorvefen.privevo.R;

import app.api.ApiRequest;

public class UsernameSettingsFragment extends Fragment
{
    public View usernameLayout;
    public EditText usernameInput;
    public Button updateButton;
    public View progressBar;
    /**
     * Filled in later by the request's response handler and empty until then.
     */
    public String username;
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.l_settings_username, viewGroup, false);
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
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getView returns the view from onCreateView, so these ids must exist in
        // l_settings_username.
        this.usernameLayout = this.getView().findViewById(R.id.username_layout);
        this.progressBar = this.getView().findViewById(R.id.progressBar0);
        this.usernameInput = (EditText)this.getView().findViewById(R.id.edittext_chat_identifier);
        this.updateButton = (Button)this.getView().findViewById(R.id.button_update_identifier);
        // Passes this fragment as the handler's target; a kind 0 handler uses it in onResponse.
        new ApiRequest("/getdata", "data=username", 42, new CompositeHandler(this, 0), 0).execute(0);
    }
}

/*
 * Routes taps on the welcome screen to WelcomeActivity according to a fixed action code. Codes 0
 * to 4 and 6 delegate to activity methods or start the terms screen. Code 5 switches the visible
 * panel to the first nano-address layout and records state 5. Code 7 reads the entered nano
 * address, returns to the welcome view and sends a /login request with that address and the stored
 * token. Any other code shows the login options, the same as code 2.
 */
package app.privevo.ui;

import android.content.Intent;
import android.view.View;

import app.api.ApiRequest;
import com.dorvefen.privevo.TermsOfUseActivity;
import com.dorvefen.privevo.WelcomeActivity;

public final class WelcomeMenuClickListener implements View.OnClickListener {
// ------------------------------ FIELDS ------------------------------
    public final int action;
    public final WelcomeActivity activity;

// --------------------------- CONSTRUCTORS ---------------------------
    public WelcomeMenuClickListener(final WelcomeActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

// ------------------------ CANONICAL METHODS ------------------------
    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                activity.openMainActivity();
                break;
            case 1:
                Intent intent = new Intent(activity, TermsOfUseActivity.class);
                // The result comes back through the activity's onActivityResult with request code
                // 655.
                activity.startActivityForResult(intent, 655);
                break;
            case 2:
                activity.showLoginOptions();
                break;
            case 3:
                activity.requestVerification(0, "", "");
                break;
            case 4:
                activity.showEmailEntry();
                break;
            case 5:
                // Hides every login panel except nanoAddressLayout1, and state is set to 5 so the
                // activity knows which panel is showing.
                activity.progressBar.setVisibility(View.GONE);
                activity.enterEmailLayout.setVisibility(View.GONE);
                activity.loginLayout.setVisibility(View.GONE);
                activity.walletEditText.setVisibility(View.GONE);
                activity.verifyTextView.setVisibility(View.GONE);
                activity.customEditTextLayout.setVisibility(View.GONE);
                activity.loginOptionsLayout.setVisibility(View.GONE);
                activity.nanoAddressLayout1.setVisibility(View.VISIBLE);
                activity.nanoAddressLayout2.setVisibility(View.GONE);
                activity.loggedInLayout.setVisibility(View.GONE);
                activity.state = 5;
                break;
            case 6:
                activity.sendLogin(2, "", "", "", "", "");
                break;
            case 7:
                activity.resumeRequested = false;
                String nanoAddress = activity.nanoAddressEditText.getText().toString().trim();
                int startIndex = nanoAddress.indexOf("_");
                // Keeps only the text after the first underscore. For "abc_def", indexOf gives 3,
                // so the result is "def". With no underscore, indexOf gives -1, so substring(0)
                // keeps the whole trimmed input.
                nanoAddress = nanoAddress.substring(startIndex + 1);
                activity.showWelcome();
                // An unset token is sent as an empty value.
                String token = PreferencesStore.getInstance().getString("ntoken", "");
                // For address "def" and token "t", this builds
                // "nano=def&email=&code=&token=t&action=3". The email and code fields are always
                // sent empty.
                String params = "nano=" + nanoAddress + "&";
                params += "email=&code=&";
                params += "token=" + token + "&";
                params += "action=" + 3;
                ApiRequest request = new ApiRequest("/login", params, 36,
                        new AlertDialogBuilder(activity, 13), 0);
                request.execute(0);
                break;
            default:
                activity.showLoginOptions();
                break;
        }
    }
}

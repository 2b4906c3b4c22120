/*
 * Reports the outcome of loading the offer wall to OfferwallDetailsFragment. Completion and
 * failure both call showContent, so the loading state ends either way. A failure is also sent to
 * the server with the reason appended, and a long toast asks the user to try again later.
 */
package app.privevo.ui;

import android.widget.Toast;

import com.adgatemedia.sdk.network.OnOfferWallLoadFailed;
import com.dorvefen.privevo.App;

import app.api.ServerApi;

public final class OfferWallCallback implements CompletionCallback, OnOfferWallLoadFailed {

    public final OfferwallDetailsFragment owner;

    public OfferWallCallback(OfferwallDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onDone() {
        owner.showContent();
    }

    @Override
    public final void onOfferWallLoadFailed(String str) {
        int code = OfferwallDetailsFragment.DEFAULT_VALUE;
        OfferwallDetailsFragment offerwallDetailsFragment = owner;
        offerwallDetailsFragment.getClass();
        new ServerApi(2);
        ServerApi.sendErrorReport("ADGATE_NOTLOAD_" + str);
        offerwallDetailsFragment.showContent();
        // Uses the application context, so the toast does not depend on the fragment still being
        // attached.
        Toast.makeText(App.instance.getApplicationContext(), "Not available, please try again later", Toast.LENGTH_LONG).show();
    }
}

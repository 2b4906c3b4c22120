/*
 * Receives the result of a Play Integrity token request and reports it to the owner's HomeFragment
 * through sendAttributionResult with the nonce given at construction: code 0 with the token on
 * success, code 1 with error text on failure.
 */
package app.home;

import com.dorvefen.privevo.home.HomeFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityResultListener implements OnSuccessListener, OnFailureListener {
    public final ServerResponseCallback owner;
    public final String nonce;

    public IntegrityResultListener(ServerResponseCallback owner, String nonce) {
        this.owner = owner;
        this.nonce = nonce;
    }

    @Override
    public final void onFailure(Exception e) {
        ServerResponseCallback owner = this.owner;
        owner.getClass();
        HomeFragment fragment = owner.fragment;
        // For ApiException failures the text is "Error: ", then c_2.S of the status code, then ": " and the
        // message.
        if (e instanceof com.google.android.gms.common.api.ApiException) {
            fragment.sendAttributionResult(1, nonce,
                    "Error: " + com.bumptech.glide.c_2.S(((com.google.android.gms.common.api.ApiException) e).getStatusCode())
                    + ": " + e.getMessage());
        } else {
            // Other exceptions pass only getMessage(), which may be null.
            fragment.sendAttributionResult(1, nonce, e.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object o) {
        // The cast requires the listener to be attached to a task whose result is an
        // IntegrityTokenResponse; anything else throws ClassCastException.
        IntegrityTokenResponse response = (IntegrityTokenResponse) o;
        ServerResponseCallback owner = this.owner;
        owner.getClass();
        owner.fragment.sendAttributionResult(0, nonce, response.token());
    }
}

package app.privevo.ui;

import android.app.Activity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;

/** Asks Play Integrity for a token bound to the server's nonce. */
public final class IntegrityClient {
    private IntegrityClient() {
    }

    @SuppressWarnings("unchecked")
    public static void requestToken(Activity activity, String nonce, OnSuccessListener onSuccess, OnFailureListener onFailure) {
        IntegrityManagerFactory.create(activity.getApplicationContext())
                .requestIntegrityToken(IntegrityTokenRequest.builder().setNonce(nonce).build())
                .addOnSuccessListener(onSuccess)
                .addOnFailureListener(onFailure);
    }
}

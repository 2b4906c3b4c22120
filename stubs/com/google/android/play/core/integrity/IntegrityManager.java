// Stand-in for Play Integrity's IntegrityManager (not served here): answers at once with a token made from the nonce.
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class IntegrityManager {
    IntegrityManager() {
    }

    public Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request) {
        return Tasks.forResult(new IntegrityTokenResponse("integrity:" + request.nonce()));
    }
}

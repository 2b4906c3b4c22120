// Stand-in for Firebase messaging's WakeLockHolder (obfuscated name).
package com.google.firebase.messaging;

import android.content.Intent;

public final class d0_2 {
    static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private d0_2() {
    }

    /** completeWakefulIntent: no wake lock is taken here, so only the marker is cleared. */
    public static void b(Intent intent) {
        intent.removeExtra(EXTRA_WAKEFUL_INTENT);
    }
}

// Stand-in for Firebase messaging's FcmBroadcastProcessor continuations (not served here): result codes of a delivery.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FcmBroadcastProcessor {
    private FcmBroadcastProcessor() {
    }

    /** After a bound delivery: -1 (handled, no result code). */
    public static Integer c(Task task) {
        return -1;
    }

    /** After a service start that needed binding: 403. */
    public static Integer d(Task task) {
        return 403;
    }
}

// Stand-in for Play services GoogleApi.Settings (obfuscated name): exception mapper and delivery looper.
package com.google.android.gms.common.api;

import android.os.Looper;

public final class k_2 {
    /** DEFAULT_SETTINGS: results on the main looper. */
    public static final k_2 c = new k_2(null, null);
    public final Object mapper;
    public final Looper looper;

    public k_2(Object mapper, Looper looper) {
        this.mapper = mapper;
        this.looper = looper;
    }
}

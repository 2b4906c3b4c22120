// Stand-in for a Play services client-connection holder (obfuscated name): reports connection results to its listener.
package com.google.android.gms.common.api.internal;

import app.results.SupportResult;

public class p0_2 {
    public final Listener i;

    public p0_2(Listener listener) {
        this.i = listener;
    }

    public interface Listener {
        void a(SupportResult result);
    }
}

// Stand-in for a Play services API-manager client holder (obfuscated name): the connected client and its disconnect step.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.g_2;

public class d0_2 {
    public final g_2 b;

    public d0_2(g_2 client) {
        this.b = client;
    }

    /** Disconnects the client. */
    public void h() {
        b.disconnect("disconnect");
    }
}

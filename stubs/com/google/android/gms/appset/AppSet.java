// Stand-in for the Play services App Set API entry point (not served here).
package com.google.android.gms.appset;

import android.content.Context;

public final class AppSet {
    private AppSet() {
    }

    public static AppSetIdClient getClient(Context context) {
        return new AppSetIdClient(context.getApplicationContext() == null ? context : context.getApplicationContext());
    }
}

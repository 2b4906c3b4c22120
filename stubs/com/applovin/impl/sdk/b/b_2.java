// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.sdk.b;

import android.content.DialogInterface;

public final class b_2 {
    private b_2() {
    }

    /** Runs the dialog button's action. */
    public static void f(Runnable action, DialogInterface dialog, int which) {
        action.run();
    }
}

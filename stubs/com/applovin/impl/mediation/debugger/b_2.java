// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.mediation.debugger;

import android.content.DialogInterface;

public class b_2 {
    public static void a(b_2 debugger, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

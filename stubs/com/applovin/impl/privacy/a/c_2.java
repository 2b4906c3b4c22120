// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.privacy.a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class c_2 {
    public interface a_2 {
        void onFlowCompleted(com.applovin.impl.privacy.a.a_2 flow);
    }

    /** Opens the policy link of the consent dialog. */
    public static void c(Uri uri, DialogInterface dialog, int which) {
        if (dialog instanceof Dialog) {
            ((Dialog) dialog).getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    public static void d(c_2 flow, com.applovin.impl.privacy.a.a_2 result) {
    }
}

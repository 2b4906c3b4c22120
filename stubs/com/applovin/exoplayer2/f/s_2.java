// Stand-in for an obfuscated AppLovin SDK helper (not served here).
package com.applovin.exoplayer2.f;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

public final class s_2 {
    private s_2() {
    }

    /** Hands a semaphore lease back to the preferences provider at uri. */
    public static void j(ContentResolver resolver, Uri uri, Bundle lease) {
        resolver.call(uri, "release_sem", null, lease);
    }
}

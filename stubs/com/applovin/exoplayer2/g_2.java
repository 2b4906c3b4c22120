// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2;

import android.os.Bundle;

/** A value that can be rebuilt from a Bundle. */
public interface g_2 {
    interface a_2<T extends g_2> {
        T fromBundle(Bundle bundle);
    }
}

// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.j;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class i_2 implements g_2 {
    public static i_2 a(Bundle bundle) {
        return new i_2();
    }
}

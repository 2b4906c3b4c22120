// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.m;

import android.os.Bundle;

import com.applovin.exoplayer2.g_2;

public final class b_2 implements g_2 {
    public static b_2 a(Bundle bundle) {
        return new b_2();
    }
}

// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.m.a;

public class i_2 {
    public static void a(i_2 target) {
    }
}

// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.a;

public class a_2 {
    public static void o(a_2 target) {
    }
}

// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.i;

public class c_2 {
    public static void a(c_2 decoder, k_2 buffer) {
    }
}

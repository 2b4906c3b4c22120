// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.ui;

public class d_2 {
    public static void a(d_2 target) {
    }
}

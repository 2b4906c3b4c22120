// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.adview;

public class q_2 {
    public static void d(q_2 target, int value) {
    }
}

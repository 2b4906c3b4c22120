// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.adview;

public class b_2 {
    public static void q(b_2 target, int value) {
    }
}

// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.sdk.d;

public class g_2 {
    public static void a(g_2 target) {
    }
}

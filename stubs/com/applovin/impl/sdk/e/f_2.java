// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.sdk.e;

public class f_2 {
    public static void a(f_2 target) {
    }
}

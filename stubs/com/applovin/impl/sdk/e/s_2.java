// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.sdk.e;

public class s_2 {
    public static void c(s_2 target) {
    }
}

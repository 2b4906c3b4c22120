// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.sdk;

public class i_2 {
    public static class a_2 {
    }

    public static void b(a_2 listener, int state) {
    }
}

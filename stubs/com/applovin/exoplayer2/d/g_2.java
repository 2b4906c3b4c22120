// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public static void b(a_2 dispatcher, g_2 listener, int state) {
        }
    }
}

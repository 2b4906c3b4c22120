// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.e;

public class p_2 {
    public long an(long timeUs) {
        return timeUs;
    }
}

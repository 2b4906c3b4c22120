// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.e;

public class a_2 {
    public interface d_2 {
        long timeUsToTargetTime(long timeUs);
    }
}

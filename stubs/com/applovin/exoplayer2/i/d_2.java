// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.i;

public class d_2 {
    public void releaseOutputBuffer(k_2 buffer) {
    }
}

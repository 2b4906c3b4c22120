// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.i;

public class k_2 extends com.applovin.exoplayer2.c.i_2 {
}

// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.exoplayer2.l;

import java.util.concurrent.CopyOnWriteArraySet;

public class p_2 {
    public interface a_2 {
    }

    public static void b(CopyOnWriteArraySet<?> listeners, int event, a_2 invoker) {
    }
}

// Stand-in for a Glide connectivity monitor task (obfuscated name; kind picks the step).
package com.bumptech.glide.manager;

public final class s_2 implements Runnable {
    public final t_2 monitor;
    public final int kind;

    public s_2(t_2 monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    /** Connectivity changes do not restart loads here, so there is nothing to do. */
    @Override
    public void run() {
    }
}

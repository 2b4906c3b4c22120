// Stand-in for Glide's connectivity monitor registry (obfuscated name).
package com.bumptech.glide.manager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class t_2 {
    /** Serial executor for (un)registering the connectivity receiver. */
    public static final Executor n = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "glide-connectivity");
        thread.setDaemon(true);
        return thread;
    });
}

// Stand-in for Firebase's custom thread factory (obfuscated name): threads run with a set priority and StrictMode policy.
package com.google.firebase.concurrent;

import android.os.StrictMode;

import app.tasks.TaskRunnable;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class a_2 implements ThreadFactory {
    private final AtomicLong count = new AtomicLong();
    private final String prefix;
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(String prefix, int priority, StrictMode.ThreadPolicy policy) {
        this.prefix = prefix;
        this.c = priority;
        this.d = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(new TaskRunnable(4, this, runnable));
        thread.setName(String.format(Locale.ROOT, "%s Thread #%d", prefix, count.getAndIncrement()));
        return thread;
    }
}

/*
 * Creates threads through the platform's default thread factory and names each one from a fixed
 * prefix plus a per-factory counter. The mode fixed at construction picks the naming format, and
 * mode 0 also wraps the runnable in a RunnableWrapper before handing it over.
 */
package app.threading;

import app.privevo.ui.Utils;
import app.transport.RunnableWrapper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PrefixedThreadFactory
        implements ThreadFactory {

    public final int mode;

    public final AtomicInteger threadCounter;

    public final ThreadFactory delegate;

    public final String namePrefix;

    public PrefixedThreadFactory(
            String namePrefix,
            int mode ) {

        this.mode = mode;
        this.delegate =
                Executors.defaultThreadFactory();

        this.namePrefix = namePrefix;

        // Both branches start the counter at zero, so the mode does not change the initial value;
        // only how newThread reads it differs.
        this.threadCounter =
                (mode == 2 || mode == 1)
                        ? new AtomicInteger(0)
                        : new AtomicInteger();
    }

    @Override
    public final Thread newThread(Runnable runnable) {

        AtomicInteger counter =
                threadCounter;

        int currentMode =
                mode;

        String namePrefix =
                this.namePrefix;

        ThreadFactory delegate =
                this.delegate;

        // Mode 0 numbers from 0 with getAndIncrement; every other mode numbers from 1 with
        // incrementAndGet.
        switch (currentMode) {

            case 0: {

                Thread thread =
                        delegate.newThread(
                                new RunnableWrapper(
                                        runnable,
                                        0
                                )
                        );

                // With prefix worker, the first two threads are worker[0] and worker[1].
                thread.setName(
                        namePrefix
                                + "["
                                + counter.getAndIncrement()
                                + "]"
                );

                return thread;
            }

            case 1: {

                Thread thread =
                        delegate.newThread(runnable);

                // The counter is incremented before it is read, so the first thread gets 1
                // appended after what Utils.builderOf2 builds from the prefix and -th-.
                thread.setName(
                        Utils.builderOf2(
                                namePrefix,
                                "-th-"
                        ).append(
                                counter.incrementAndGet()
                        ).toString()
                );

                return thread;
            }

            // Any mode other than 0 and 1 names threads exactly as mode 1 does.
            default: {

                Thread thread =
                        delegate.newThread(runnable);

                thread.setName(
                        Utils.builderOf2(
                                namePrefix,
                                "-th-"
                        ).append(
                                counter.incrementAndGet()
                        ).toString()
                );

                return thread;
            }
        }
    }
}

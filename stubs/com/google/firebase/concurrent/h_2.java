// Stand-in for Firebase's resolvable future (obfuscated name): set once by compare-and-set, then waiters wake.
package com.google.firebase.concurrent;

import app.futures.AsyncFuture;
import futures.Failure;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public class h_2<V> implements Future<V> {
    private final AtomicReference<Object> value = new AtomicReference<>();

    public boolean casValue(Object expect, Object update) {
        return value.compareAndSet(expect, update);
    }

    public synchronized void complete() {
        notifyAll();
    }

    @Override
    public boolean cancel(boolean mayInterrupt) {
        if (casValue(null, new CancellationException())) {
            complete();
            return true;
        }
        return false;
    }

    @Override
    public boolean isCancelled() {
        return value.get() instanceof CancellationException;
    }

    @Override
    public boolean isDone() {
        return value.get() != null;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (value.get() == null) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (value.get() == null) {
            long left = deadline - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    @SuppressWarnings("unchecked")
    private V result() throws ExecutionException {
        Object v = value.get();
        if (v instanceof CancellationException) {
            throw (CancellationException) v;
        }
        if (v instanceof Failure) {
            throw new ExecutionException(((Failure) v).exception);
        }
        return v == AsyncFuture.NULL_VALUE ? null : (V) v;
    }
}

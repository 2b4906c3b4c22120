// Stand-in for the AbstractFuture helpers (renamed): the null-result sentinel and the atomic value setter of a future.
package app.futures;

import com.google.firebase.concurrent.h_2;

public final class AsyncFuture {
    /** Stored in place of a null result, so a set future never holds null. */
    public static final Object NULL_VALUE = new Object();
    public static final Helper ATOMIC_HELPER = new Helper();

    public static final class Helper {
        /** Sets the future's value to update if it still holds expect. */
        public boolean casValue(h_2 future, Object expect, Object update) {
            return future.casValue(expect, update);
        }
    }

    /** Wakes the future's waiters and runs its listeners once its value is set. */
    public static void complete(h_2 future) {
        future.complete();
    }
}

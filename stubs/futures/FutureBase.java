// Stand-in for the AbstractFuture helpers (renamed); the same helpers as app.futures.AsyncFuture.
package futures;

import app.futures.AsyncFuture;

import com.google.firebase.concurrent.h_2;

public final class FutureBase {
    public static final AsyncFuture.Helper helper = AsyncFuture.ATOMIC_HELPER;

    private FutureBase() {
    }

    public static void complete(h_2 future) {
        AsyncFuture.complete(future);
    }
}

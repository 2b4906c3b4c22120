/*
 * Pairs an exception with a weakly held Context, so keeping the pair does not keep the Context
 * alive.
 */
package app.backend;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class WeakContextError {
    public final Exception error;

    public final WeakReference contextRef;

    public WeakContextError(Context context, Exception exc) {
        this.contextRef = new WeakReference(context);
        this.error = exc;
    }
}

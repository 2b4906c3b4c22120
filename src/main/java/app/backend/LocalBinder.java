package app.backend;

import android.os.Binder;

/**
 * Adds no members to Binder.
 */
public final class LocalBinder extends Binder {
}

package app.executor;

import android.content.Context;

/**
 * Carries the context an action needs; kind tells the users apart.
 */
public final class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** A holder of the application context, for package-manager lookups. */
    public static ContextHolder wrap(Context context) {
        Context app = context.getApplicationContext();
        return new ContextHolder(app != null ? app : context, 0);
    }
}

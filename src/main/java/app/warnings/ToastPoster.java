package app.warnings;

import android.content.Context;

/**
 * Shows a crash message as a toast from a background thread of its own.
 */
public class ToastPoster {
    public Context context;
}

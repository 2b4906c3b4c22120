package app.toasts;

import android.content.Context;

/**
 * Shows a crash message as a toast.
 */
public class ToastSender {
    public Context context;
}

// Stand-in for an AndroidX/Play services bind helper (renamed): binds with an executor (API 29+).
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class BindingDelegate {
    private BindingDelegate() {
    }

    public static boolean bindService(int flags, Context context, Intent intent, ServiceConnection connection, Executor executor) {
        return context.bindService(intent, flags, executor, connection);
    }
}

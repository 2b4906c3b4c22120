/*
 * Caches a wrapper name read from shared preferences in a process-wide reference.
 */
package app.backend;

import android.content.Context;
import android.text.TextUtils;

import io.privonor.sdk.internal.SharedPreferencesProvider;

import java.util.concurrent.atomic.AtomicReference;

public abstract class WrapperNameProvider {
    public static final AtomicReference<String> wrapperNameRef = new AtomicReference<>();

    public static String getWrapperName(Context context) {
        // Reloads whenever the cached value is null or empty, so a missing preference is read
        // again on every call.
        if (TextUtils.isEmpty(wrapperNameRef.get())) {
            wrapperNameRef.set(SharedPreferencesProvider.getString(context, "PRIVONOR_SDK_WRAPPER_NAME", null));
        }
        return wrapperNameRef.get();
    }
}

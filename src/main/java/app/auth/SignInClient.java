/*
 * Builds a Google Sign-In API client and works out, once per process, a numeric availability state
 * for it. Both constructors share one settings builder, which has a mapper object already set; the
 * Activity constructor also pins the settings to the activity's main looper.
 * resolveServicesAvailability() stores its answer in a static field that every instance shares, so
 * only the first call does any checking.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApi;

import app.dynamite.d_2;

import app.support.e_2;

/**
 * Client for sign-in.
 */
public final class SignInClient extends GoogleApi {

    // 1 = not checked yet, 2, 3 and 4 are the resolved states
    public static int cachedAvailability = 1;

    /**
     * Settings for this client use the activity's main looper, which withLooper sets on the shared
     * builder before build().
     */
    public SignInClient(Activity activity, GoogleSignInOptions options) {
        super(activity, Auth.GOOGLE_SIGN_IN_API, options, withLooper(newSettingsBuilder(), activity.getMainLooper()).build());
    }

    /**
     * No looper is set on the builder here, so the client keeps whatever the settings default to.
     */
    public SignInClient(Context context, GoogleSignInOptions options) {
        super(context, Auth.GOOGLE_SIGN_IN_API, options, newSettingsBuilder().build());
    }

    // settings builder with the exception mapper already set
    private static GoogleApi.Settings.Builder newSettingsBuilder() {
        j4.a_2 mapper = new j4.a_2(21);
        GoogleApi.Settings.Builder builder = new GoogleApi.Settings.Builder(20, 0);
        builder.mapper = mapper;
        return builder;
    }

    /**
     * The looper is passed to x4.l_2.G before it is stored, and the same builder is returned so
     * the call can be chained into build().
     */
    private static GoogleApi.Settings.Builder withLooper(GoogleApi.Settings.Builder builder, Looper looper) {
        x4.l_2.G(looper, "Looper must not be null.");
        builder.looper = looper;
        return builder;
    }

    /**
     * Any value other than 1 is returned as it is, so once the cache holds 2, 3 or 4 the state is
     * never checked again for the life of the process.
     */
    public final synchronized int resolveServicesAvailability() {
        int availability = cachedAvailability;
        if (availability == 1) {
            Context context = this.getApplicationContext();
            e_2 apiAvailability = e_2.d;
            int code = apiAvailability.c(context, 12451000);
            // A result code of 0 maps to 4; otherwise 3 is chosen only when both other checks
            // agree, and every remaining case falls to 2.
            if (code == 0) {
                availability = 4;
                cachedAvailability = 4;
            } else if (apiAvailability.a(context, code, null) == null
                    && d_2.a(context, "com.google.android.gms.auth.api.fallback") != 0) {
                availability = 3;
                cachedAvailability = 3;
            } else {
                availability = 2;
                cachedAvailability = 2;
            }
        }
        return availability;
    }
}

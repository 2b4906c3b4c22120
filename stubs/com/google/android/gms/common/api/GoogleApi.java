// Stand-in for Play services GoogleApi (not served here): an API client bound to a context.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

public class GoogleApi {
    private final Context context;
    public final i_2 api;
    public final e_2 options;
    public final Settings settings;

    public GoogleApi(Activity activity, i_2 api, e_2 options, Settings settings) {
        this((Context) activity, api, options, settings);
    }

    public GoogleApi(Context context, i_2 api, e_2 options, Settings settings) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** Exception mapper and delivery looper. */
    public static final class Settings {
        /** Results on the main looper. */
        public static final Settings DEFAULT_SETTINGS = new Settings(null, null);
        public final Object mapper;
        public final Looper looper;

        public Settings(Object mapper, Looper looper) {
            this.mapper = mapper;
            this.looper = looper;
        }

        public static final class Builder {
            public j4.a_2 mapper;
            public Looper looper;

            public Builder(int kind, int unused) {
            }

            /** Without a looper, results come on the main looper. */
            public Settings build() {
                return new Settings(mapper, looper == null ? Looper.getMainLooper() : looper);
            }
        }
    }
}

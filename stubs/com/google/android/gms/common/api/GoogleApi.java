// Stand-in for Play services GoogleApi (not served here): an API client bound to a context.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Context;

public class GoogleApi {
    private final Context context;
    public final i_2 api;
    public final e_2 options;
    public final k_2 settings;

    public GoogleApi(Activity activity, i_2 api, e_2 options, k_2 settings) {
        this((Context) activity, api, options, settings);
    }

    public GoogleApi(Context context, i_2 api, e_2 options, k_2 settings) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.api = api;
        this.options = options;
        this.settings = settings;
    }

    public Context getApplicationContext() {
        return context;
    }
}

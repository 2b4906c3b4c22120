// Stand-in for Glide's static entry points (obfuscated name).
package com.bumptech.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class b_2 extends Glide {
    private b_2(Context context) {
        super(context);
    }

    /** with(Fragment). */
    public static RequestManager f(Fragment fragment) {
        return with(fragment);
    }

    /** with(View). */
    public static RequestManager e(View view) {
        return get(view.getContext()).c(view.getContext());
    }

    /** getRetriever(Context). */
    public static Glide b(Context context) {
        return get(context);
    }
}

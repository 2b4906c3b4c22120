// Stand-in for Glide's RequestManager (not served here): starts request builders and clears targets.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class RequestManager {
    public final Glide a;
    public final Context b;
    public final Glide c;
    private RequestOptions defaults;

    /** lifecycle and treeNode are accepted for the library's shape; lifecycle tracking is not modelled. */
    public RequestManager(Glide glide, Object lifecycle, Object treeNode, Context context) {
        this.a = glide;
        this.c = glide;
        this.b = context;
    }

    public RequestBuilder as(Class resourceClass) {
        return new RequestBuilder(a, this, resourceClass, b);
    }

    /** as(Class). */
    public RequestBuilder k(Class resourceClass) {
        RequestBuilder builder = as(resourceClass);
        if (defaults != null) {
            builder.apply(defaults);
        }
        return builder;
    }

    /** asBitmap(). */
    public RequestBuilder l() {
        return k(Bitmap.class);
    }

    /** asDrawable(). */
    public RequestBuilder m() {
        return k(Drawable.class);
    }

    public RequestBuilder load(String model) {
        return m().load(model);
    }

    /** load(String). */
    public RequestBuilder p(String model) {
        return load(model);
    }

    /** clear(Target): cancels the target's load and clears it. */
    public void n(Target target) {
        a.clear(target);
    }

    /** setRequestOptions: defaults for every builder made afterwards. */
    public void s(RequestOptions options) {
        defaults = (RequestOptions) options.clone();
    }
}

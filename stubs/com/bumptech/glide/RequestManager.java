// Stand-in for Glide's RequestManager (not served here): starts request builders and clears targets.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

public class RequestManager {
    public final Glide glide;
    public final Context context;
    public final Glide c;
    private RequestOptions defaults;

    /** lifecycle and treeNode are accepted for the library's shape; lifecycle tracking is not modelled. */
    public RequestManager(Glide glide, Object lifecycle, Object treeNode, Context context) {
        this.glide = glide;
        this.c = glide;
        this.context = context;
    }

    public RequestBuilder as(Class resourceClass) {
        return new RequestBuilder(glide, this, resourceClass, context);
    }

    /** as(Class). */
    public RequestBuilder k(Class resourceClass) {
        RequestBuilder builder = as(resourceClass);
        if (defaults != null) {
            builder.apply(defaults);
        }
        return builder;
    }

    public RequestBuilder asBitmap() {
        return k(Bitmap.class);
    }

    public RequestBuilder asDrawable() {
        return k(Drawable.class);
    }

    public RequestBuilder load(String model) {
        return asDrawable().load(model);
    }

    /** Cancels the target's load and clears it. */
    public void clear(Target target) {
        glide.clear(target);
    }

    /** Defaults for every builder made afterwards. */
    public void setRequestOptions(RequestOptions options) {
        defaults = (RequestOptions) options.clone();
    }
}

// Stand-in for Glide's RequestBuilder (not served here); the members live in l_2.
package com.bumptech.glide;

import android.content.Context;

public class RequestBuilder<T> extends l_2<T> {
    public RequestBuilder(Glide glide, RequestManager manager, Class transcodeClass, Context context) {
        super(glide, manager, transcodeClass, context);
    }
}

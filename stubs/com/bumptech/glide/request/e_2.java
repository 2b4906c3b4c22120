// Stand-in for Glide's RequestListener (obfuscated name).
package com.bumptech.glide.request;

import com.bumptech.glide.load.DataSource;

public interface e_2 {
    /** onResourceReady(resource, model, target, dataSource, isFirstResource). */
    void a(Object resource, Object model, n4.g_2 target, DataSource dataSource, boolean isFirstResource);

    /** onLoadFailed. */
    void b();
}

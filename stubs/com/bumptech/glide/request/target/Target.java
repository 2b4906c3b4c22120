// Stand-in for Glide's Target.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import app.target.LoadTarget;
import app.target.SizeReadyCallback;

public interface Target extends LoadTarget {
    /** getSize: answers through callback.onSizeReady. */
    void j(SizeReadyCallback callback);

    /** removeCallback. */
    void h(SizeReadyCallback callback);

    /** onResourceReady. */
    void g(Object resource);

    /** onLoadFailed. */
    void b(Drawable errorDrawable);

    /** onLoadCleared. */
    default void e(Drawable placeholder) {
    }
}

// Stand-in for Glide's Target.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import app.target.LoadTarget;
import app.target.SizeReadyCallback;

public interface Target extends LoadTarget {
    /** Answers through callback.onSizeReady. */
    void getSize(SizeReadyCallback callback);

    void removeCallback(SizeReadyCallback callback);

    void onResourceReady(Object resource);

    void onLoadFailed(Drawable errorDrawable);

    default void onLoadCleared(Drawable placeholder) {
    }
}

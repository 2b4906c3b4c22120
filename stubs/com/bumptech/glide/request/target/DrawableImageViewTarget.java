// Stand-in for Glide's DrawableImageViewTarget; it also takes bitmaps, where Glide would use a BitmapImageViewTarget.
package com.bumptech.glide.request.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.target.BaseTarget;
import app.target.SizeReadyCallback;

public class DrawableImageViewTarget extends BaseTarget {
    public final ImageView view;

    public DrawableImageViewTarget(ImageView view) {
        this.view = view;
    }

    /** The laid-out size of the view, or the original size before layout. */
    @Override
    public void getSize(SizeReadyCallback callback) {
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int height = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        if (width > 0 && height > 0) {
            callback.onSizeReady(width, height);
        } else {
            callback.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

    @Override
    public void removeCallback(SizeReadyCallback callback) {
    }

    @Override
    public void onResourceReady(Object resource) {
        if (resource instanceof Bitmap) {
            view.setImageBitmap((Bitmap) resource);
        } else {
            view.setImageDrawable((Drawable) resource);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        view.setImageDrawable(errorDrawable);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        view.setImageDrawable(placeholder);
    }
}

/*
 * A Glide request listener for the profile avatar. When a load fails, it puts an info icon behind
 * the held image view. A successful load changes nothing.
 */
package app.profile;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorvefen.privevo.R;

/**
 * Keeps the avatar view so that onLoadFailed() can put an info icon behind it.
 */
public final class AvatarLoadListener implements RequestListener {

    public final ImageView imageView;

    public AvatarLoadListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to Drawable, so a result of any other type would raise a
        // ClassCastException here.
        Drawable drawable = (Drawable) resource;
    }

    @Override
    public final void onLoadFailed() {
        this.imageView.setBackgroundResource(R.drawable.ic_info_outline_black_24dp);
    }

}

/*
 * A RequestManager subclass whose as method creates ImageRequestBuilder instances. That is why
 * asBitmap, asDrawable and load can cast what the parent returns. setRequestOptions makes sure the
 * options it passes to the parent are BitmapOptions.
 */
package app.image3;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

/**
 * @apiNote 默认情况下，这个类会将RequestOptions转换为BitmapOptions
 */
public final class ImageRequestManager extends RequestManager {
    /**
     * Passes nulls to the parent; the glide and context fields that as reads come from the parent.
     */
    protected ImageRequestManager() {
        super(null, null, null, null);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    /**
     * Every builder created here is an ImageRequestBuilder, matching the casts in asBitmap, asDrawable and load.
     */
    @Override
    public final RequestBuilder as(Class cls) {
        return new ImageRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (ImageRequestBuilder) super.load(str);
    }

    @Override
    public final void setRequestOptions(RequestOptions requestOptions) {
        // Options that are already BitmapOptions are passed on as given. Any other options are
        // copied into a new BitmapOptions through apply, so this method always stores that
        // subtype.
        if (requestOptions instanceof BitmapOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new BitmapOptions().apply(requestOptions));
        }
    }
}

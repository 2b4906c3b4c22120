package app.image3;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

/**
 * @apiNote 默认情况下，这个类会将RequestOptions转换为BitmapOptions
 */
public final class ImageRequestManager extends RequestManager {
    protected ImageRequestManager() {
        super(null, null, null, null);
    }

    @Override
    public final RequestBuilder l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public final RequestBuilder m() {
        return (ImageRequestBuilder) super.m();
    }

    /**
     * Every builder created here is an ImageRequestBuilder, matching the casts in l, m and load.
     */
    @Override
    public final RequestBuilder as(Class cls) {
        return new ImageRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (ImageRequestBuilder) super.load(str);
    }

    @Override
    public final void s(RequestOptions requestOptions) {
        // Options that are already BitmapOptions pass through unchanged. Any other options are
        // applied onto a fresh BitmapOptions.
        if (requestOptions instanceof BitmapOptions) {
            super.s(requestOptions);
        } else {
            super.s(new BitmapOptions().apply(requestOptions));
        }
    }
}
